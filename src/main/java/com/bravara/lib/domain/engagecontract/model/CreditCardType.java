/*
 * Three card brands; @Keep keeps their names through shrinking, and getEntries returns one cached
 * read-only list of them.
 */
package com.bravara.lib.domain.engagecontract.model;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum CreditCardType {
    VISA,
    MASTERCARD,
    AMERICAN_EXPRESS;

    /**
     * Computed once at class load from values().
     */
    private static final EnumEntries<CreditCardType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CreditCardType> getEntries() {
        return $ENTRIES;
    }
}

/*
 * Three payment method kinds; @Keep keeps the constants from being renamed, and getEntries gives
 * one cached read-only list.
 */
package com.bravara.lib.domain.engagecontract.model;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum PaymentMethodType {
    SEPA,
    CREDIT_CARD,
    INVOICE;

    /**
     * Filled once from values() when the enum class loads.
     */
    private static final EnumEntries<PaymentMethodType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaymentMethodType> getEntries() {
        return $ENTRIES;
    }
}

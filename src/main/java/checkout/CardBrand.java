/*
 * Card brands with an UNKNOWN fallback; getEntries returns the same entries list, built once from
 * values() at load.
 */
package checkout;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CardBrand{
    VISA,
    MASTERCARD,
    AMERICAN_EXPRESS,
    UNKNOWN;

    private static final EnumEntries<CardBrand> entries = EnumEntriesKt.enumEntries(values());
    public static final CardBrandCompanion Companion = new CardBrandCompanion();

    public static EnumEntries<CardBrand> getEntries() {
        return entries;
    }
}

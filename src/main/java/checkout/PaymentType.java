/*
 * Offers the same three choices as PaymentMethod, but has no companion; entries are cached once at
 * load.
 */
package checkout;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PaymentType{
    CREDIT_CARD,
    SEPA,
    UNKNOWN;

    private static final EnumEntries<PaymentType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaymentType> getEntries() {
        return entries;
    }
}

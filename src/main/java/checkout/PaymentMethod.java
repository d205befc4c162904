/*
 * Payment options, credit card or SEPA, plus UNKNOWN; exposes a companion instance and entries
 * cached once at load.
 */
package checkout;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PaymentMethod{
    CREDIT_CARD,
    SEPA,
    UNKNOWN;

    private static final EnumEntries<PaymentMethod> entries = EnumEntriesKt.enumEntries(values());
    public static final PaymentMethodCompanion Companion = new PaymentMethodCompanion();

    public static EnumEntries<PaymentMethod> getEntries() {
        return entries;
    }
}

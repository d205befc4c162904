package checkout;

import compose.CreditCardEntryRoute;

import k50.EnumEntries;

public enum PaymentMethod{
    CREDIT_CARD,
    SEPA,
    UNKNOWN;

    /**
     * Built once from values() at class load. getEntries returns this shared instance.
     */
    private static final EnumEntries<PaymentMethod> entries = CreditCardEntryRoute.enumEntries(values());
    public static final PaymentMethodCompanion Companion = new PaymentMethodCompanion();

    public static EnumEntries<PaymentMethod> getEntries() {
        return entries;
    }
}

package checkout;

import compose.CreditCardEntryRoute;

import k50.EnumEntries;

public enum PaymentType{
    CREDIT_CARD,
    SEPA,
    UNKNOWN;

    /**
     * Built once from values(). getEntries always returns this shared instance.
     */
    private static final EnumEntries<PaymentType> entries = CreditCardEntryRoute.enumEntries(values());

    public static EnumEntries<PaymentType> getEntries() {
        return entries;
    }
}

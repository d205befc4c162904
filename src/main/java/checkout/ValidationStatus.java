package checkout;

import compose.CreditCardEntryRoute;

import k50.EnumEntries;

public enum ValidationStatus{
    VALIDATED,
    NOT_VALIDATED;

    /**
     * Built once from values(). getEntries always returns this shared instance.
     */
    private static final EnumEntries<ValidationStatus> entries = CreditCardEntryRoute.enumEntries(values());

    public static EnumEntries<ValidationStatus> getEntries() {
        return entries;
    }
}

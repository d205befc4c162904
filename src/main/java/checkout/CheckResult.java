package checkout;

import compose.CreditCardEntryRoute;

import k50.EnumEntries;

public enum CheckResult{
    VERIFIED,
    REJECTED,
    UNKNOWN;

    /**
     * Built once from values(). getEntries always returns this shared instance.
     */
    private static final EnumEntries<CheckResult> entries = CreditCardEntryRoute.enumEntries(values());

    public static EnumEntries<CheckResult> getEntries() {
        return entries;
    }
}

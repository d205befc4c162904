package checkout;

import compose.CreditCardEntryRoute;

import k50.EnumEntries;

public enum VerificationStatus{
    UNVERIFIED,
    VERIFIED,
    REJECTED,
    UNKNOWN;

    /**
     * Built once from values(). getEntries always returns this shared instance.
     */
    private static final EnumEntries<VerificationStatus> entries = CreditCardEntryRoute.enumEntries(values());

    public static EnumEntries<VerificationStatus> getEntries() {
        return entries;
    }
}

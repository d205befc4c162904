/*
 * Verification states UNVERIFIED, VERIFIED and REJECTED, plus UNKNOWN; entries are cached once at
 * load.
 */
package checkout;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum VerificationStatus{
    UNVERIFIED,
    VERIFIED,
    REJECTED,
    UNKNOWN;

    private static final EnumEntries<VerificationStatus> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<VerificationStatus> getEntries() {
        return entries;
    }
}

/*
 * Check outcome, with UNKNOWN beside VERIFIED and REJECTED; getEntries returns entries cached at
 * class load.
 */
package checkout;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CheckResult{
    VERIFIED,
    REJECTED,
    UNKNOWN;

    private static final EnumEntries<CheckResult> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CheckResult> getEntries() {
        return entries;
    }
}

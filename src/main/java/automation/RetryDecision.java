/*
 * Two-valued outcome, RETRY or FINISH. getEntries returns a shared entries list built once from
 * values().
 */
package automation;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum RetryDecision {

    RETRY,
    FINISH;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

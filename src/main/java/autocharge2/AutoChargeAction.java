/*
 * Two actions, CHANGE and DELETE; getEntries returns one list that is built once when the enum
 * initialises.
 */
package autocharge2;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AutoChargeAction {
    CHANGE,
    DELETE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

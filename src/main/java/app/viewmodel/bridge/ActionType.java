/*
 * Lists two actions, MARK_READ and DELETE, with an EnumEntries view built once from values().
 */
package app.viewmodel.bridge;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ActionType {
    MARK_READ,
    DELETE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}

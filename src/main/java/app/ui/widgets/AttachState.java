/*
 * Defines three attach states. The layout nodes and elements move a state between Detached and
 * Attached; Uninitialized is the first constant.
 */
package app.ui.widgets;

public enum AttachState {
    Uninitialized,
    Detached,
    Attached;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

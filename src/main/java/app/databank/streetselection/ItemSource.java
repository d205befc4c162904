/*
 * Two-constant enum with an entries list built once from values() and handed out by getEntries().
 */
package app.databank.streetselection;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ItemSource {
    SELECTED_FROM_API,
    MANUALLY_ADDED;

    private static final EnumEntries<ItemSource> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ItemSource> getEntries() {
        return $ENTRIES;
    }
}

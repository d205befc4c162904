/*
 * Two corner styles for shape backgrounds, square or rounded. getEntries returns them as a list
 * created once.
 */
package app.ui.shapes;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CornerShape {
    SQUARE,
    ROUNDED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Four visual styles a dialog button can take; getEntries returns them as a list built once from
 * values().
 */
package app.dialog;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ButtonStyle {
    DEFAULT,
    WEAK,
    LINK,
    CAUTION;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

}

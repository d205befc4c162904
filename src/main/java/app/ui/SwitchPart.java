package app.ui;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Enumerates THUMB and TRACK; getEntries returns their entries list, built once at load.
 */
public enum SwitchPart {
    THUMB,
    TRACK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

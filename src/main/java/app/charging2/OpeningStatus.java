/*
 * Lists three opening states; getEntries returns one EnumEntries built once from values().
 */
package app.charging2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OpeningStatus {
    OPEN,
    CLOSED,
    CLOSING_SOON;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Lists the two axes for automatic scrolling. getEntries returns the constants as a list built
 * once from values().
 */
package app.sellator.tooltip;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AutoScrollMode {
    AUTO_VERTICAL,
    AUTO_HORIZONTAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

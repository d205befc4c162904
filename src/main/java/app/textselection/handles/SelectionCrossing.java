/*
 * Lists three selection states, CROSSED, NOT_CROSSED and COLLAPSED; getEntries returns a list of
 * them that is built once when the class loads.
 */
package app.textselection.handles;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectionCrossing {
    CROSSED,
    NOT_CROSSED,
    COLLAPSED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SelectionCrossing> getEntries() {
        return $ENTRIES;
    }
}

/*
 * Lists three handle anchors, Left, Middle and Right; getEntries returns a list of them that is
 * built once when the class loads.
 */
package app.textselection.handles;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HandleAnchor {
    Left,
    Middle,
    Right;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HandleAnchor> getEntries() {
        return $ENTRIES;
    }
}

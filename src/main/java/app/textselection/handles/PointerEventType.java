/*
 * Lists four pointer event outcomes, Up, Drag, Timeout and Cancel; getEntries returns a list of
 * them that is built once.
 */
package app.textselection.handles;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PointerEventType {
    Up,
    Drag,
    Timeout,
    Cancel;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PointerEventType> getEntries() {
        return $ENTRIES;
    }
}

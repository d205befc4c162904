/*
 * Names the four swipe directions and exposes them, in declaration order, as one cached entry
 * list.
 */
package icons;

import kotlin.enums.EnumEntriesKt;

import enums.EntryList;

public enum SwipeDirection {
    LEFT,
    RIGHT,
    UP,
    DOWN;

    private static final EntryList $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}

/*
 * Lists four sides, top, bottom, start and end, and exposes them as a cached EnumEntries list.
 */
package app.cache2;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Side {
    TOP,
    BOTTOM,
    START,
    END;

    private static final EnumEntries<Side> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Side> getEntries() {
        return $ENTRIES;
    }
}

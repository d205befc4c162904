/*
 * Lists three positions, start, center and end, and exposes them as a cached EnumEntries list.
 */
package app.cache2;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Alignment {
    START,
    CENTER,
    END;

    private static final EnumEntries<Alignment> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Alignment> getEntries() {
        return $ENTRIES;
    }
}

/*
 * Filter categories in fixed declaration order; getEntries returns one EnumEntries list built once
 * from values() at class load.
 */
package carfilter;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum FilterGroup {
    StationsGroup,
    PriceLimit,
    Availability,
    Authentication,
    Plugin;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Station filter options in fixed declaration order; getEntries returns one EnumEntries list built
 * once from values() at class load.
 */
package carfilter;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum StationFeature {
    EnBWStation,
    OtherStation,
    AlwaysOpen,
    Available,
    WithCard,
    WithApp,
    AutoCharge,
    Type2,
    CCS,
    Universal,
    CHAdeMO,
    OtherType;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

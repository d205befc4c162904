/*
 * Categories of points of interest, ending with UNKNOWN. getEntries returns a single list of all
 * fourteen constants, built from values() when the class loads.
 */
package app.charging;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PoiCategory {
    TOILET,
    DIY_STORE,
    RESTAURANT,
    CAFE_BAKERY,
    PLAYGROUND,
    FAST_FOOD,
    SUPERMARKET,
    KIOSK,
    PARK,
    SEATING,
    FOOD,
    SHOPPING,
    CHEMIST,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

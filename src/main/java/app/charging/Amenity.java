/*
 * Lists the kinds of amenity a charging place can have. getEntries returns one entries list, built
 * once from values() at class load in declaration order.
 */
package app.charging;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Amenity {
    ROOFED_AREA,
    TOILETS,
    SEATS,
    MINI_MARKET,
    VIDEO_SURVEILLANCE,
    WIFI,
    GREEN_ENERGY,
    BARRIER_REDUCED,
    TRAILER_PARK,
    LIGHTING,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

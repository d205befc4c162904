/*
 * Parking features plus UNKNOWN. getEntries returns one shared list of all three, built once from
 * values().
 */
package app.charging;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ParkingFeature {
    BARRIER_REDUCED,
    TRAILER_PARK,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

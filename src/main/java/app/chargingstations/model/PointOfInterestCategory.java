/*
 * Fourteen amenity categories, from TOILET to LEISURE; the entries list is built once and keeps
 * declaration order.
 */
package app.chargingstations.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PointOfInterestCategory {
    TOILET,
    CAFE_BAKERY,
    FAST_FOOD,
    RESTAURANT,
    SUPERMARKET,
    KIOSK,
    DIY_STORE,
    PARK,
    PLAYGROUND,
    SEATING,
    FOOD,
    CHEMIST,
    SHOPPING,
    LEISURE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}

package app.chargingstations.model;

import compose.CreditCardEntryRoute;

import k50.a_2;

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

    /**
     * Built once at class init from values(); inserting a constant shifts the ordinals after it.
     */
    private static final a_2 ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}

package app.charging;

import compose.CreditCardEntryRoute;

import kotlin.enums.EnumEntries;

/**
 * BARRIER_REDUCED and TRAILER_PARK also appear in ParkingFeature, but the two enums are separate
 * types.
 */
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

    private static final EnumEntries entries = CreditCardEntryRoute.enumEntries(values());
    public static final AmenityCompanion Companion = new AmenityCompanion();

    public static EnumEntries getEntries() {
        return entries;
    }
}

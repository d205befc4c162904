/*
 * Holds a fixed lookup from each listed PlaceCategory to the PoiCategory of the same name, with
 * fourteen pairs including UNKNOWN to UNKNOWN. The map is built once, when the class loads,
 * through Kotlin's mapOf, which keeps the order of the pairs and returns a read-only map.
 */
package app.charging.mapping;

import app.charging.PoiCategory;

import kotlin.Pair;

import charging.cache.PlaceCategory;

import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * A category missing from the map gets null from get, because nothing here falls back to UNKNOWN.
 */
public final class PlaceTypeMapper {
    /**
     * Mapping from {@link PlaceCategory} to {@link PoiCategory}.
     */
    public static final Map<PlaceCategory, PoiCategory> placeMappings = MapsKt.mapOf(new Pair[] {
            new Pair(PlaceCategory.TOILET, PoiCategory.TOILET),
            new Pair(PlaceCategory.DIY_STORE, PoiCategory.DIY_STORE),
            new Pair(PlaceCategory.RESTAURANT, PoiCategory.RESTAURANT),
            new Pair(PlaceCategory.CAFE_BAKERY, PoiCategory.CAFE_BAKERY),
            new Pair(PlaceCategory.PLAYGROUND, PoiCategory.PLAYGROUND),
            new Pair(PlaceCategory.FAST_FOOD, PoiCategory.FAST_FOOD),
            new Pair(PlaceCategory.SUPERMARKET, PoiCategory.SUPERMARKET),
            new Pair(PlaceCategory.KIOSK, PoiCategory.KIOSK),
            new Pair(PlaceCategory.PARK, PoiCategory.PARK),
            new Pair(PlaceCategory.SEATING, PoiCategory.SEATING),
            new Pair(PlaceCategory.FOOD, PoiCategory.FOOD),
            new Pair(PlaceCategory.SHOPPING, PoiCategory.SHOPPING),
            new Pair(PlaceCategory.CHEMIST, PoiCategory.CHEMIST),
            new Pair(PlaceCategory.UNKNOWN, PoiCategory.UNKNOWN)
    });
}

package app.charging.mapping;

import app.charging.PoiCategory;

import c50.l_2;

import charging.cache.PlaceCategory;

import d50.b0_2;

/**
 * Each PlaceCategory is paired with the PoiCategory of the same name, UNKNOWN included. A
 * PlaceCategory added later gets no translation until a pair for it is added here.
 */
public final class PlaceTypeMapper {
    /**
     * Mapping from {@link PlaceCategory} to {@link PoiCategory}.
     */
    public static final Object placeMappings = b0_2.F(new l_2[] {
            new l_2(PlaceCategory.TOILET, PoiCategory.TOILET),
            new l_2(PlaceCategory.DIY_STORE, PoiCategory.DIY_STORE),
            new l_2(PlaceCategory.RESTAURANT, PoiCategory.RESTAURANT),
            new l_2(PlaceCategory.CAFE_BAKERY, PoiCategory.CAFE_BAKERY),
            new l_2(PlaceCategory.PLAYGROUND, PoiCategory.PLAYGROUND),
            new l_2(PlaceCategory.FAST_FOOD, PoiCategory.FAST_FOOD),
            new l_2(PlaceCategory.SUPERMARKET, PoiCategory.SUPERMARKET),
            new l_2(PlaceCategory.KIOSK, PoiCategory.KIOSK),
            new l_2(PlaceCategory.PARK, PoiCategory.PARK),
            new l_2(PlaceCategory.SEATING, PoiCategory.SEATING),
            new l_2(PlaceCategory.FOOD, PoiCategory.FOOD),
            new l_2(PlaceCategory.SHOPPING, PoiCategory.SHOPPING),
            new l_2(PlaceCategory.CHEMIST, PoiCategory.CHEMIST),
            new l_2(PlaceCategory.UNKNOWN, PoiCategory.UNKNOWN)
    });
}

package places

/**
 * The kind of a search suggestion, by the Places types it was reported with ([placeTypes] are
 * the upper-case names of those types).
 */
enum class PlaceType(vararg types: String) {
    PLACE(
        "STREET_ADDRESS", "PREMISE", "SUBPREMISE", "ROUTE", "INTERSECTION", "POSTAL_CODE",
        "LOCALITY", "SUBLOCALITY", "NEIGHBORHOOD", "ADMINISTRATIVE_AREA_LEVEL_1",
        "ADMINISTRATIVE_AREA_LEVEL_2", "COUNTRY", "GEOCODE", "ESTABLISHMENT", "POINT_OF_INTEREST",
    ),
    UNKNOWN;

    val placeTypes: List<String> = types.toList()

    companion object {
        /** The kind of the first entry whose types the prediction lists; UNKNOWN otherwise. */
        @JvmStatic
        fun fromTypes(types: List<*>?): PlaceType =
            PlaceTypeMapper.resolvePlaceType(types.orEmpty().map { it.toString() })
    }
}

package charging.cache

/**
 * One bit of the point-of-interest subcategories near a cached charging location (pointOfInterestSubcategoriesMask): each constant has its own bit (1 shl its ordinal), so a set of them is
 * stored as one Int and tested with `mask and bit != 0`. Names match the backend's and the
 * filter's names; UNKNOWN stands for any other name.
 */
enum class PlaceCategory(private val flag: Int) : BitSource {
    TOILET(1 shl 0),
    DIY_STORE(1 shl 1),
    RESTAURANT(1 shl 2),
    CAFE_BAKERY(1 shl 3),
    PLAYGROUND(1 shl 4),
    FAST_FOOD(1 shl 5),
    SUPERMARKET(1 shl 6),
    KIOSK(1 shl 7),
    PARK(1 shl 8),
    SEATING(1 shl 9),
    FOOD(1 shl 10),
    SHOPPING(1 shl 11),
    CHEMIST(1 shl 12),
    UNKNOWN(1 shl 13);

    override fun getBit(): Int = flag
}

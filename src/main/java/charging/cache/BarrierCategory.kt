package charging.cache

/**
 * One bit of the properties of a cached charging location (chargingLocationPropertiesBitmask): each constant has its own bit (1 shl its ordinal), so a set of them is
 * stored as one Int and tested with `mask and bit != 0`. Names match the backend's and the
 * filter's names; UNKNOWN stands for any other name.
 */
enum class BarrierCategory(private val flag: Int) : BitSource {
    BARRIER_REDUCED(1 shl 0),
    TRAILER_PARK(1 shl 1),
    UNKNOWN(1 shl 2);

    override fun getBit(): Int = flag
}

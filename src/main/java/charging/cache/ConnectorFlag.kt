package charging.cache

/**
 * One bit of the plug types of a cached charging location (plugTypesMask): each constant has its own bit (1 shl its ordinal), so a set of them is
 * stored as one Int and tested with `mask and bit != 0`. Names match the backend's and the
 * filter's names; UNKNOWN stands for any other name.
 */
enum class ConnectorFlag(private val flag: Int) : BitSource {
    CCS(1 shl 0),
    TYPE_2(1 shl 1),
    CHADEMO(1 shl 2),
    NATIONAL_PLUG(1 shl 3),
    UNSPECIFIED(1 shl 4),
    UNKNOWN(1 shl 5);

    override fun getBit(): Int = flag
}

package charging.cache

/**
 * One bit of the authentication methods of a cached charging location (authenticationMethodsMask): each constant has its own bit (1 shl its ordinal), so a set of them is
 * stored as one Int and tested with `mask and bit != 0`. Names match the backend's and the
 * filter's names; UNKNOWN stands for any other name.
 */
enum class MobilityPaymentKind(private val flag: Int) : BitSource {
    MOBILITY_PLUS_CHARGE_CARD(1 shl 0),
    REMOTE(1 shl 1),
    AUTOCHARGE(1 shl 2),
    OTHERS(1 shl 3),
    UNKNOWN(1 shl 4);

    override fun getBit(): Int = flag
}

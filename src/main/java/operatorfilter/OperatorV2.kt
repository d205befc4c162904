package operatorfilter

/**
 * One operator of the V2 operator filter.
 */
data class OperatorV2(
    val code: String,
    val name: String,
    val country: String,
    val selected: Boolean = false,
)

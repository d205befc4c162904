package operatorfilter

/**
 * The V2 operator filter. A null operator list is sent for ALL.
 */
data class OperatorFilterV2(
    val operatorFilterType: CpoFilterType,
    val operators: List<OperatorV2>? = null,
)

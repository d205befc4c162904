package model.price

/**
 * tariffChangeFlowState is nullable; showHint and tariffId are always set.
 */
data class HintData(
    val showHint: Boolean,
    val tariffId: Int,
    val tariffChangeFlowState: String?,
)

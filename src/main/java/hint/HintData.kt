/*
 * Holds whether a hint should show, plus an optional tariff-change flow state.
 */
package hint

data class HintData(
    val showHint: Boolean,
    val tariffChangeFlowState: String?,
)

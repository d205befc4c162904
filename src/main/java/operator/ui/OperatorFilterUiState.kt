/*
 * Screen state for the operator filter; saving the selection defaults to disabled.
 */
package operator.ui

data class OperatorFilterUiState(
    val operators: List<Operator>,
    val operatorFilterType: FilterMode,
    val query: String,
    val operatorFilterDialogState: OperatorHolder?,
    val isSaveSelectionEnable:Boolean = false,
)

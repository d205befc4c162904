/*
 * Holds the charging-history screen state, whose month-keyed entry lists ChargingHistoryContent
 * walks in map order.
 */
package app.chargehistory

data class ChargingHistoryUiState(
    val isLoading: Boolean,
    val currentlyShown: Int,
    val lastReceivedCount: Int,
    val chargingHistoryItemsGroupedByMonth: Map<String, List<ChargingHistoryUiModel>>,
    val shouldShowDocumentButton: Boolean
)

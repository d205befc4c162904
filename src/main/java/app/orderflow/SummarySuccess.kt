/*
 * Successful summary state carrying tariff details and a flag for showing loading; its text form
 * is labelled Success.
 */
package app.orderflow

import app.summary.TariffDetails

data class SummarySuccess(
    val orderFlowSummaryUiModel: TariffDetails,
    val showLoading: Boolean,
) : SummaryState {
    override fun toString(): String =
        "Success(orderFlowSummaryUiModel=$orderFlowSummaryUiModel, showLoading=$showLoading)"
}

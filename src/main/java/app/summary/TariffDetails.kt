package app.summary

/**
 * UI model of the order flow summary (SummarySuccess.orderFlowSummaryUiModel): the tariff to be
 * ordered, the acceptance of the legal documents and the two order options with their error
 * flags. Checking a box or an option is done with copy (OrderFlowSummaryViewModel).
 */
data class TariffDetails(
    val tariff: Tariff,
    val isTermsAccepted: Boolean = false,
    val isCancellationAccepted: Boolean = false,
    val isDataProtectionAccepted: Boolean = false,
    val isPrimaryOptionChecked: Boolean = false,
    val isPrimaryOptionErrorShown: Boolean = false,
    val isSecondaryOptionChecked: Boolean = false,
    val isSecondaryOptionErrorShown: Boolean = false,
) {
    /** The ordered tariff as the summary shows it. */
    data class Tariff(val info: Info)

    /** The tariff's display data; the name is sent with the order confirmation's analytics. */
    data class Info(val name: String?)
}

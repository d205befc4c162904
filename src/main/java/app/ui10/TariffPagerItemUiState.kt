package app.ui10

/**
 * UI state for a single card inside the tariff pager.
 */
data class TariffPagerItemUiState(
    val minPriceText: String?,
    val baseFeeText: String?,
    /**
     * Original base fee text when a discount applies.
     */
    var originalBaseFeeText: String? = null,
    /**
     * the temporary discount price and reason
     */
    val temporaryReduction: TemporaryReductionPriceUi?,
)

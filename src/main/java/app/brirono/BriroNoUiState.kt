package app.brirono

import app.tariff.Tariff
import app.ui10.TemporaryReductionPriceUi
import app.tariff2.BookedTariff

/**
 * state of the my tariff screen
 *
 */
data class BriroNoUiState(
    val tariff: Tariff?,
    val minPriceText: String?,
    val baseFeeText: String?,
    val temporaryReduction: TemporaryReductionPriceUi?,
    val bookedTariff: BookedTariff?,
    val expirationDateText: String?
)

package app.tariff2

import app.tariff.Tariff
import app.tariff.TemporaryPriceReduction
import tariff2.TariffHeader

/**
 * The tariff shown on the tariff details page: its header, the booking banner and the rows of each
 * section (charging prices, base fee, charge card, other fees, cancellation).
 */
data class TariffDetailsUi(
    val tariff: Tariff,
    val header: TariffHeader,
    val bookedTariff: BookedTariff?,
    val stateInfoBanner: TariffStateInfoBanner?,
    val temporaryPriceReduction: TemporaryPriceReduction?,
    val isNewTariffNamingEnabled: Boolean,
    val chargingPrices: List<TariffDetailItem>,
    val feeDetails: List<TariffDetailItem>,
    val chargeCard: List<TariffDetailItem>,
    val otherFees: List<TariffDetailItem>,
    val cancellation: List<TariffDetailItem>,
)

/*
 * Emits one pager item per tariff and state pair, in list order. Before each item, it copies the
 * original base fee text of a matching active discount into that item's state.
 */
package app.ui10

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.components.TariffPagerItem
import app.tariff.Tariff
import app.tariff5.TariffOverviewUiState

fun TariffPagerContent(
    filteredPricePerTariff: List<Pair<Tariff, TariffPagerItemUiState>>,
    tariffDetailsUiState: TariffOverviewUiState,
    peekFractionPx: Dp,
    onItemClick: (TariffCardUi) -> Unit,
    onSelect: (Tariff?) -> Unit,
    showOfferBanner: Boolean,
    onOfferBannerAction: OfferBannerAction,
): @Composable () -> Unit = {
    for ((FTariff, value) in filteredPricePerTariff) {
        // Takes the first discount with the same tariffId; a null list gives null.
        val discount = tariffDetailsUiState.activeDiscountsForTariffs
            ?.firstOrNull { it.tariffId == FTariff.tariffId }
        if (discount != null) {
            // Writes into the passed-in state during composition; without a match, any earlier
            // value stays.
            value.originalBaseFeeText = discount.originalBaseFeeText
        }

        TariffPagerItem(
            modifier = Modifier.padding(horizontal = peekFractionPx),
            pagerItem = value,
            hasActiveTariff = tariffDetailsUiState.hasActiveTariff,
            onItemClick = onItemClick,
            onSelect = onSelect,
            tariff = FTariff,
            showOfferBanner = showOfferBanner,
            offerBannerAction = onOfferBannerAction,
        )
    }
}

/*
 * Builds the charge card row of the tariff details, or returns an empty list when the contract
 * pricing is null. When the card is not included, the price from zendaVoPriceInCents is the value.
 * When it is included, a free text resource is shown instead and the price moves to oldValue. Free
 * tariffs use a different free text.
 */
package app.tariff2

import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.tariff.ContractParameters
import com.bravara.ev.R

class ChargeCardSection(
    private val pricing: ContractParameters?,
    resourcesProvider: StringResources,
    unitConverter: PriceFormatter,
    private val isFreeTariff: Boolean,
) : TariffDetailsSection(resourcesProvider, unitConverter) {

    fun buildItems(): ArrayList<TariffDetailItem> {
        val items = ArrayList<TariffDetailItem>()
        val contract = pricing
        if (contract != null) {
            val cardPrice = contract.zendaVoPriceInCents
            addDefaultRow(
                this,
                items,
                R.string.tariffs_details_section_charge_card_title,
                null,
                if (contract.chargeCardIncluded) {
                    // An included card on a free tariff uses the free-tariff text; otherwise the
                    // plain free text is used. Both keep the normal card price as oldValue.
                    if (isFreeTariff) {
                        TariffValue(
                            valueResId = R.string.tariffs_details_section_charge_card_free_tariff_s,
                            oldValue = cardPrice
                        )
                    } else {
                        TariffValue(
                            valueResId = R.string.tariffs_details_section_charge_card_free,
                            oldValue = cardPrice
                        )
                    }
                } else {
                    TariffValue(value = cardPrice)
                },
                464
            )
        }
        return items
    }
}

/*
 * Builds the charging prices block: a title row, rows for the enbwKwhPriceInCents prices, an
 * optional promotion row, and rows for the other operators' minimum prices. AC and DC share one
 * row when their prices are equal and get separate AC and DC rows otherwise. Every price row goes
 * through addPriceRow, which wraps the price in a TariffValue with the per-unit resource and
 * forwards it to addRow.
 */
package app.tariff2

import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.tariff.ContractParameters
import app.tariff.TemporaryPriceReduction
import com.bravara.ev.R

class ChargingPricesSection(
    private val pricing: ContractParameters,
    resourcesProvider: StringResources,
    unitConverter: PriceFormatter,
    private val otherOperatorsTitle: String,
    private val priceReduction: TemporaryPriceReduction?,
) : TariffDetailsSection(resourcesProvider, unitConverter) {

    private val resources: StringResources = resourcesProvider

    /**
     * Item order is: title, one or two network price rows, the promotion row if there is one, then
     * one or two minimum price rows.
     */
    fun buildItems(): ArrayList<TariffDetailItem> {
        val items = ArrayList<TariffDetailItem>()
        items.add(
            TariffDetailItem(
                resources.getString2(R.string.tariffs_details_section_charging_prices_title)
            )
        )
        val contract = pricing
        val acEnbwPrice = contract.acPricing.enbwKwhPriceInCents
        val dcPricing = contract.dcPricing
        val dcEnbwPrice = dcPricing.enbwKwhPriceInCents
        val dcMinPrice = dcPricing.minKwhPriceInCents
        val priceReduction = priceReduction
        // During a promotion the original price is listed, followed by the reduced price
        if (acEnbwPrice == dcEnbwPrice) {
            addPriceRow(
                this,
                items,
                if (priceReduction != null) priceReduction.originalPriceInCentPerKwh else dcEnbwPrice,
                R.string.tariffs_details_section_enbw_new_title,
                icon = null,
                showDivider = false
            )
        } else {
            addPriceRow(
                this,
                items,
                if (priceReduction != null) priceReduction.originalPriceInCentPerKwh else acEnbwPrice,
                R.string.tariffs_details_section_enbw_new_title_ac,
                icon = null,
                showDivider = false
            )
            val dcPrice = dcPricing.enbwKwhPriceInCents
            addPriceRow(
                this,
                items,
                if (priceReduction != null) priceReduction.originalPriceInCentPerKwh else dcPrice,
                R.string.tariffs_details_section_enbw_new_title_dc,
                icon = null,
                showDivider = false
            )
        }
        // The promotion row shows the original price minus the reduction, so 59 minus 10 shows 49.
        // It is the only row that keeps addPriceRow's default icon and divider.
        if (priceReduction != null) {
            addPriceRow(
                this,
                items,
                priceReduction.originalPriceInCentPerKwh - priceReduction.priceReductionInCentPerKwh,
                R.string.tariffs_details_section_temporary_price_reduction_promotion_period_title
            )
        }
        val acMinPrice = contract.acPricing.minKwhPriceInCents
        // Equal minimums end the method early with one combined row. All minimum rows carry
        // otherOperatorsTitle as their subtitle and have no icon.
        if (acMinPrice == dcMinPrice) {
            addPriceRow(
                this,
                items,
                dcMinPrice,
                R.string.tariffs_details_section_other_operators_title,
                otherOperatorsTitle,
                icon = null,
                showDivider = false
            )
            return items
        }
        addPriceRow(
            this,
            items,
            acMinPrice,
            R.string.tariffs_details_section_other_operators_title_ac,
            otherOperatorsTitle,
            icon = null,
            showDivider = false
        )
        addPriceRow(
            this,
            items,
            dcMinPrice,
            R.string.tariffs_details_section_other_operators_title_dc,
            otherOperatorsTitle,
            icon = null,
            showDivider = false
        )
        return items
    }

    companion object {
        /**
         * The defaults give an empty subtitle, the price reduction icon and a divider. The network
         * price rows rely on the empty subtitle.
         */
        fun addPriceRow(
            section: ChargingPricesSection,
            list: ArrayList<TariffDetailItem>,
            price: Double?,
            titleRes: Int,
            subtitle: String = "",
            icon: Int? = R.drawable.ic_price_reduction,
            showDivider: Boolean = true,
        ) {
            // The price is paired with the per-unit text resource. The string for R.string.empty,
            // false, the subtitle, the icon and the divider flag are passed on to addRow as they
            // are.
            section.addRow(
                list, titleRes, null,
                TariffValue(valueResId = R.string.tariffs_details_section_unit, value = price), section.resources.getString2(
                    R.string.empty
                ), false, subtitle, icon, showDivider
            )
        }
    }
}

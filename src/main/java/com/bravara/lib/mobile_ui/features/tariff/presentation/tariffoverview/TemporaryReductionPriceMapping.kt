/*
 * Maps a temporary price reduction to the tariff card's display model. The reduced kWh price is
 * the original minus the reduction, all three amounts go through PriceFormatter, and an amount it
 * can't format shows as empty text. The promotion's title and its start and end dates, written as
 * day.month.year with dots, fill the promotion string; the reduction amount fills the badge
 * string.
 */
package com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview

import androidx.compose.ui.text.AnnotatedString
import app.format.DateFormatType
import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.scope.DateConverter
import app.tariff.TemporaryPriceReduction
import app.ui10.TemporaryReductionPriceUi
import com.bravara.ev.R

/**
 * The tariff card's view of a temporary price reduction: the original and the reduced kWh price
 * (original minus reduction), the promotion's title and period, the base fee and a badge with the
 * reduction.
 */
fun TemporaryPriceReduction.toTemporaryReductionPriceUi(
    resources: StringResources,
    dateConverter: DateConverter,
    unit: String,
    baseFeeText: String,
): TemporaryReductionPriceUi {
    val original = PriceFormatter.priceOf(originalPriceInCentPerKwh)
    // With an original 59 cents per kWh and a reduction of 10 this formats 49 cents; unit and base
    // fee text are passed in ready-made by the caller.
    val discounted = PriceFormatter.priceOf(originalPriceInCentPerKwh - priceReductionInCentPerKwh)
    val reduction = PriceFormatter.priceOf(priceReductionInCentPerKwh)
    // The period runs from the start of its first day to the end of its last day, both shown in
    // the dotted day-month-year format.
    val validFrom = dateConverter.formatIsoDate(validFromStartOfDay, DateFormatType.DDMMYYYY_DOTS)
    val validUntil = dateConverter.formatIsoDate(validUntilEndOfDay, DateFormatType.DDMMYYYY_DOTS)
    return TemporaryReductionPriceUi(
        prefix = resources.getString(R.string.tariffs_tariff_card_temporary_price_reduction_prefix),
        originalPrice = original?.amountText.orEmpty(),
        discountedPrice = discounted?.amountText.orEmpty(),
        unit = unit,
        promotionInfo = AnnotatedString(
            resources.getString(
                R.string.tariffs_tariff_card_temporary_price_reduction_promotion_info,
                title,
                validFrom,
                validUntil,
            )
        ),
        baseFeeText = baseFeeText,
        badgePrice = resources.getString(
            R.string.tariffs_tariff_card_temporary_price_reduction_badge,
            reduction?.amountText.orEmpty(),
        ),
    )
}

/*
 * Builds the cancellation and change block of the tariff details list: a title row, then a
 * tariff-change row and a cancellation row. The value of each row comes from formatNotice. That is
 * a plural string for the period, or a fixed anytime text when the amount is not positive. Each
 * value is wrapped in an AnnotatedStrikeThrough that holds a single StrikeThroughText with its
 * flag set to false.
 */
package app.tariff2

import app.resources.StringResources
import app.pricing4.PriceFormatter
import app.tariff.PeriodUnit
import app.ui4.AnnotatedStrikeThrough
import app.ui4.StrikeThroughText
import com.bravara.ev.R
import com.bravara.lib.domain.tariffs.model.Period

class CancellationSection(
    private val tariffPeriod: Period,
    private val cancellationPeriod: Period,
    resourcesProvider: StringResources,
    unitConverter: PriceFormatter,
) : TariffDetailsSection(resourcesProvider, unitConverter) {

    private val resources: StringResources = resourcesProvider

    /**
     * Always returns three items in a fixed order: title, change, cancellation.
     */
    fun buildItems(): ArrayList<TariffDetailItem> {
        val items = ArrayList<TariffDetailItem>()
        val strings = resources
        items.add(
            TariffDetailItem(
                strings.getString2(R.string.tariffs_details_section_cancellation_and_change_title)
            )
        )
        val changePeriod = tariffPeriod
        val unit = changePeriod.unit
        val dayUnit = PeriodUnit.DAY
        // A period of 30 days is shown as one month
        val changeNotice = formatNotice(
            if (unit == dayUnit && changePeriod.amount == 30) Period(1, PeriodUnit.MONTH) else changePeriod,
            strings.getString2(R.string.tariffs_details_section_change_anytime_title)
        )
        // A zero or negative change period shows the change-anytime text instead of a duration.
        items.add(
            TariffDetailItem(
                description = strings.getString2(R.string.tariffs_details_section_cancellation_and_change_tariff_change_title),
                value = AnnotatedStrikeThrough(setOf(StrikeThroughText(changeNotice, false)))
            )
        )
        val cancelPeriod = cancellationPeriod
        // The same 30-day rule applies here: 30 days shows as the one-month plural, while 31 days
        // stays 31 days.
        val cancellationNotice = formatNotice(
            if (cancelPeriod.unit == dayUnit && cancelPeriod.amount == 30) Period(1, PeriodUnit.MONTH) else cancelPeriod,
            strings.getString2(R.string.tariffs_details_section_cancellation_anytime_title)
        )
        items.add(
            TariffDetailItem(
                description = strings.getString2(R.string.tariffs_details_section_cancellation_and_change_cancellation_title),
                value = AnnotatedStrikeThrough(setOf(StrikeThroughText(cancellationNotice, false)))
            )
        )
        return items
    }

    /** Returns [fallback] when the period has no positive amount. */
    fun formatNotice(period: Period, fallback: String): String {
        if (period.amount <= 0) {
            return fallback
        }
        val unit = period.unit
        // Each of the three PeriodUnit values selects its own plural resource.
        val pluralRes = when (unit) {
            PeriodUnit.DAY -> R.plurals.tariffs_details_section_cancellation_notice_time_unit_days
            PeriodUnit.MONTH -> R.plurals.tariffs_details_section_cancellation_notice_time_unit_month
            PeriodUnit.YEAR -> R.plurals.tariffs_details_section_cancellation_notice_time_unit_year
        }
        val amount = period.amount
        val formatArgs = arrayOf<Any>(period.amount)
        // The amount is passed both as the plural count and as the only format argument, so
        // Period(2, MONTH) picks the month plural for 2 and formats 2 into it.
        return resources.getPluralString(formatArgs, pluralRes, amount)
    }
}

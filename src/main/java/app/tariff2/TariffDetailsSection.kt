package app.tariff2

import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.ui4.AnnotatedStrikeThrough
import app.ui4.StrikeThroughText

/**
 * Base of the tariff details sections (charging prices, fees, charge card, cancellation): turns a
 * title resource and a [TariffValue] into a [TariffDetailItem] row. Prices are in cents; an old
 * value is shown struck through before the current one.
 */
abstract class TariffDetailsSection(
    private val resourcesProvider: StringResources,
    private val unitConverter: PriceFormatter,
) {

    /**
     * Adds one row. The title is [titleRes] filled with [formatArgs] when given. The value text is
     * [valuePrefix], then the value resource filled with the formatted price (or the price alone
     * without a resource), then [valueSuffix].
     */
    fun addRow(
        list: ArrayList<TariffDetailItem>,
        titleRes: Int,
        formatArgs: Array<Any>?,
        value: TariffValue,
        valueSuffix: String = "",
        isValueBold: Boolean = false,
        valuePrefix: String = "",
        icon: Int? = null,
        showDivider: Boolean = true,
    ) {
        val title =
            if (formatArgs != null) resourcesProvider.getFormattedString(titleRes, *formatArgs)
            else resourcesProvider.getString2(titleRes)
        val parts = LinkedHashSet<Any>()
        value.oldValue?.let { parts.add(StrikeThroughText(formatValue(null, it), true)) }
        val current = formatValue(value.valueResId, value.value)
        if (current.isNotEmpty()) {
            parts.add(StrikeThroughText(listOf(valuePrefix, current, valueSuffix).filter { it.isNotEmpty() }.joinToString(" "), false))
        }
        list.add(TariffDetailItem(title, AnnotatedStrikeThrough(parts), icon, isValueBold))
    }

    /** Adds a row with the default value text, boldness, prefix, icon and divider. */
    fun addDefaultRow(
        section: TariffDetailsSection,
        list: ArrayList<TariffDetailItem>,
        titleRes: Int,
        formatArgs: Array<Any>?,
        value: TariffValue,
        defaults: Int,
    ) {
        section.addRow(list, titleRes, formatArgs, value)
    }

    private fun formatValue(valueResId: Int?, cents: Double?): String {
        val price = cents?.let { PriceFormatter.formatEuroFromCents(it) }
        return when {
            valueResId != null && price != null -> resourcesProvider.getFormattedString(valueResId, price)
            valueResId != null -> resourcesProvider.getString2(valueResId)
            cents != null -> unitConverter.formatEuroCents(cents)
            else -> ""
        }
    }
}

package app.chargingstation.ui

import java.text.NumberFormat

/**
 * Formats [value] in the default locale with between [minFractionDigits] and [maxFractionDigits]
 * fraction digits (half-even rounding, grouping as the locale does it).
 */
fun formatDecimal(minFractionDigits: Int, maxFractionDigits: Int, value: Double): String {
    val numberFormat = NumberFormat.getInstance()
    numberFormat.minimumFractionDigits = minFractionDigits
    numberFormat.maximumFractionDigits = maxFractionDigits
    return numberFormat.format(value)
}

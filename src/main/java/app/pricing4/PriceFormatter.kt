/*
 * Formats money, energy and distance values into display strings, appending unit labels from
 * StringResources. The companion's pure helpers do the number formatting; the instance methods add
 * the localized unit after a space.
 */
package app.pricing4

import kotlin.math.roundToLong
import app.chargingstation.ui.formatDecimal
import app.resources.StringResources
import com.bravara.ev.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

class PriceFormatter(
    val resourcesProvider: StringResources
) {
    fun kilometerUnit(): String = resourcesProvider.getString2(R.string.unit_kilometer)

    fun formatEuroWithValue(value: Double) = resourcesProvider.getFormattedString(R.string.unit_euro_with_value, formatEuroFromCents(value))

    companion object {
        fun priceOf(amountInCents: Double?): Price? {

            // Null input gives a null Price.
            if (amountInCents == null) return null

            // For example, 45.0 gives "45" with "ct", while 250.0 goes through formatEuroFromCents
            // with "€".
            return if (amountInCents < 100) {
                // Uses no fraction digits, so 45.6 is rounded to "46".
                val formattedText = DecimalFormat("##").format(amountInCents)
                Price(formattedText, "ct")
            } else {
                val formattedText = formatEuroFromCents(amountInCents)
                Price(formattedText, "€")
            }
        }

        fun formatEuroFromCents(priceInCents: Double) =
            formatDecimal(2, 2, (priceInCents / 100 * 1E06).roundToLong() / 1E06)

        // Whole numbers get no fraction digit, others one, truncated
        fun formatKwh(value: Double): String {
            // For example, 22.0 gives 0 digits, so "22", and 7.46 gives 1 digit, so "7.4".
            val fractionDigits = if (value % 1.0 == 0.0) 0 else 1
            // Uses the default locale, so the decimal separator follows it.
            val numberFormat = NumberFormat.getInstance()
            numberFormat.roundingMode = RoundingMode.DOWN
            numberFormat.minimumFractionDigits = fractionDigits
            numberFormat.maximumFractionDigits = fractionDigits
            // With grouping off, 1500.0 formats as "1500".
            numberFormat.isGroupingUsed = false
            return numberFormat.format(value)
        }
    }

    fun formatEuroCents(value: Double) = formatEuroFromCents(value).euros()
    fun formatEuroRaw(value: Double) = formatDecimal(2, 2, value).euros()
    fun formatKilowatt(value: Double) = formatKwh(value).kWh()
    fun formatDistance(value: Float, miles: Boolean, decPrecision: Int): String {
        // Divides metres by 1000 unless miles is true, so 2500 with precision 1 gives 2.5; with
        // miles, the value is used as given.
        val formattedDistance = if (!miles) value / 1000.0F else value
        return formatDecimal(decPrecision, decPrecision, formattedDistance.toDouble()).km()
    }

    private fun String.euros() = "${this} ${resourcesProvider.getString2(R.string.unit_euro)}"
    private fun String.km() = "${this} ${kilometerUnit()}"
    private fun String.kWh() = "${this} ${resourcesProvider.getString2(R.string.unit_kilowatt)}"
}

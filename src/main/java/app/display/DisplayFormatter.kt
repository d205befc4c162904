/*
 * Formats values for display with injected resource, price, date and remote config helpers. Of
 * these, the shown code uses only the string resources.
 */
package app.display

import app.config2.RemoteConfig
import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.scope.DateConverter
import com.bravara.ev.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class DisplayFormatter(
    val resourcesProvider: StringResources,
    val unitConverter: PriceFormatter,
    val dateConverter: DateConverter,
    val remoteConfig: RemoteConfig
) {

    companion object {
        @JvmStatic
        fun formatDate(displayFormatter: DisplayFormatter, dateString: String?): String? {
            // Accepts only a whole yyyy-MM-dd or yyyy-MM string. Full dates are reparsed and shown
            // as dd.MM.yyyy in the default locale. Year-month strings are split and shown as
            // MM/yyyy without parsing, so their month is never checked. Null, empty or other
            // input, and any parse failure, return null.
            val locale = Locale.getDefault()
            try {
                if (!dateString.isNullOrEmpty() && Pattern.compile("\\d{4}-\\d{2}-\\d{2}")
                        .matcher(dateString).matches()
                ) {
                    return SimpleDateFormat("yyyy-MM-dd", locale)
                        .parse(dateString)
                        ?.let { SimpleDateFormat("dd.MM.yyyy", locale).format(it) }
                } else if (!dateString.isNullOrEmpty() && Pattern.compile("\\d{4}-\\d{2}")
                        .matcher(dateString).matches()
                ) {
                    val parts = dateString.split("-")
                    return "${parts[1]}/${parts[0]}"
                }
            } catch (e: Exception) {
                // unparsable input yields null
            }
            return null
        }
    }

    /**
     * Splits the number into blocks of four, joins them with spaces and replaces both X and * with
     * the dot string, so "XXXX1234" becomes four dots, a space and "1234".
     */
    fun maskedNumber(maskedNumber: String) =
        maskedNumber.chunked(4)
            .joinToString(" ")
            .replace("X", resourcesProvider.getString(R.string.general_dot))
            .replace("*", resourcesProvider.getString(R.string.general_dot))
}

package address2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.bravara.ev.R

/**
 * The address form's field placeholders (country, city, street, house number), built from
 * address2/AddressPlaceholders.java, whose lowered Compose calls (material3 Text by its mangled
 * name) can't compile from Java. Callers hold the composer of the lowered lambda that runs them,
 * so each placeholder is a composable lambda invoked in its lowered form (composer, changed).
 */
object AddressPlaceholders {

    private val country: @Composable () -> Unit = { Text(stringResource(R.string.user_data_address_input_country_placeholder)) }
    private val city: @Composable () -> Unit = { Text(stringResource(R.string.user_data_address_input_city_placeholder)) }
    private val street: @Composable () -> Unit = { Text(stringResource(R.string.user_data_address_input_street_placeholder)) }
    private val houseNumber: @Composable () -> Unit = { Text(stringResource(R.string.user_data_address_input_housenumber_placeholder)) }

    @JvmStatic
    fun countryPlaceholder(composer: Composer, changed: Int): Unit = lowered(country)(composer, changed)

    @JvmStatic
    fun cityPlaceholder(composer: Composer, changed: Int): Unit = lowered(city)(composer, changed)

    @JvmStatic
    fun streetPlaceholder(composer: Composer, changed: Int): Unit = lowered(street)(composer, changed)

    @JvmStatic
    fun houseNumberPlaceholder(composer: Composer, changed: Int): Unit = lowered(houseNumber)(composer, changed)

    // A composable lambda compiles to a function of (Composer, Int), the form the callers run in.
    @Suppress("UNCHECKED_CAST")
    private fun lowered(content: @Composable () -> Unit): (Composer, Int) -> Unit =
        content as (Composer, Int) -> Unit
}

package app.charginglocation

import android.text.SpannableString
import app.charging.ChargingLocationDetails
import app.charging.Plug
import app.checkout2.ProfileSyncManager
import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.scope.DateConverter
import app.ui7.AppUiUtils
import charging.map.ChargingSessionHolder
import com.bravara.ev.R

/**
 * The texts of a charging location's card (recommendations, location details): title, maximum
 * power, price and plugs. [resources] and [unitConverter] are open for the cards' other texts
 * (distances, placeholders). A value the location lacks gives the unknown-value placeholder.
 */
class ChargingLocationFormatter(
    val resources: StringResources,
    val unitConverter: PriceFormatter,
    val dateConverter: DateConverter,
    private val profileProvider: ProfileSyncManager,
    private val sessionHolder: ChargingSessionHolder
) {

    /** The operator's name, else the address. */
    fun title(details: ChargingLocationDetails): String? = details.operator ?: details.address

    /** e.g. "150 kW"; null without a known power. */
    fun powerInfo(maxPowerInKw: Double?): SpannableString? =
        maxPowerInKw?.let { SpannableString(unitConverter.formatKilowatt(it)) }

    /** The price per kWh in euros, e.g. "0.49 €". */
    fun priceInfo(details: ChargingLocationDetails): String =
        details.pricingInfo?.price?.let { unitConverter.formatEuroRaw(it) } ?: unknown()

    /** One label per plug, in order: its type and, when known, its power, e.g. "CCS · 150 kW". */
    fun plugInfo(plugs: List<Plug?>): List<String> = plugs.filterNotNull().map { plug ->
        val type = resources.getString(AppUiUtils.plugTypeNameRes(plug.plugType.toString()))
        plug.maxPowerInKw?.let { "$type · ${unitConverter.formatKilowatt(it.toDouble())}" } ?: type
    }

    private fun unknown(): String = resources.getString(R.string.prefix_unknown_symbol, "")
}

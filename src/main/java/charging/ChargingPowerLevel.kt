package charging

import app.chargingstations.model.PlugType

/**
 * The preset power filters in the order of their filter position. Position 0 is the user's own
 * filter, without a preset; each other preset asks for at least [minPower] kW, shown on its button
 * as [valueButtonPower]. [listOfPlugType] are the plug types a preset can offer: every known plug
 * for the user's own filter, only the DC fast-charging plugs for the power presets.
 */
enum class ChargingPowerLevel(
    val valueButtonPower: Int,
    val minPower: Double,
    val listOfPlugType: List<PlugType>,
) {
    MY_FILTER(0, 0.0, listOf(PlugType.CCS, PlugType.TYPE_2, PlugType.CHADEMO, PlugType.NATIONAL_PLUG)),
    CHARGING_PERFORMANCE_GR_50KW(50, 50.0, listOf(PlugType.CCS, PlugType.CHADEMO)),
    CHARGING_PERFORMANCE_GR_150KW(150, 150.0, listOf(PlugType.CCS)),
    CHARGING_PERFORMANCE_GR_300KW(300, 300.0, listOf(PlugType.CCS));

    companion object {
        /**
         * The preset at a filter position; a position without a preset gives [MY_FILTER].
         */
        @JvmStatic
        fun levelFor(position: Int): ChargingPowerLevel = entries.getOrElse(position) { MY_FILTER }
    }
}

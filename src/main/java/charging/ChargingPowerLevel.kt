package charging

/**
 * The preset power filters in the order of their filter position. Position 0 is the user's own
 * filter, without a preset; each other preset asks for at least [minPower] kW, shown on its button
 * as [valueButtonPower].
 */
enum class ChargingPowerLevel(val valueButtonPower: Int, val minPower: Double) {
    MY_FILTER(0, 0.0),
    CHARGING_PERFORMANCE_GR_50KW(50, 50.0),
    CHARGING_PERFORMANCE_GR_150KW(150, 150.0),
    CHARGING_PERFORMANCE_GR_300KW(300, 300.0);

    companion object {
        /**
         * The preset at a filter position; a position without a preset gives [MY_FILTER].
         */
        @JvmStatic
        fun levelFor(position: Int): ChargingPowerLevel = entries.getOrElse(position) { MY_FILTER }
    }
}

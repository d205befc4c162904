package app.filter.ui

import app.charging.PlugType
import charging.ChargingPowerLevel
import com.bravara.lib.domain.commons.filtering.Filter

/**
 * The quick filters of the Android Auto filter grid ([FilterScreen]). Each tile narrows the
 * current filter by one attribute; the result is shown as a station list under the tile's title.
 */
enum class CarFilterOption {
    /** Fast chargers of the home operator (EnBW and partner stations) only. */
    QuickChargeEnBW,

    /** Fast chargers of every operator. */
    QuickCharge,

    /** Stations open around the clock. */
    AlwaysOpen,

    /** Stations with a free charging point now. */
    OnlyAvailable,

    /** Stations with AC plugs. */
    AC;

    /** A copy of [filter] with this option applied; [filter] itself is left unchanged. */
    fun applyTo(filter: Filter): Filter {
        val result = filter.copy()
        when (this) {
            QuickChargeEnBW -> {
                result.minPower = ChargingPowerLevel.CHARGING_PERFORMANCE_GR_50KW.minPower
                result.maxPower = null
                result.includeOtherOperators = false
            }
            QuickCharge -> {
                result.minPower = ChargingPowerLevel.CHARGING_PERFORMANCE_GR_50KW.minPower
                result.maxPower = null
            }
            AlwaysOpen -> result.showAlwaysOpen = true
            OnlyAvailable -> result.showOpenOnly = true
            AC -> result.plugTypes = setOf(PlugType.TYPE_2.name, PlugType.NATIONAL_PLUG.name)
        }
        return result
    }
}

/*
 * Rewrites a Filter's power limits and plug types from its selected preset, changing the passed
 * object in place.
 */
package app.filter.control

import app.filter.FilterStateHolder
import charging.ChargingPowerLevel
import com.bravara.lib.domain.commons.filtering.Filter

class FilterPowerSetter(val filterManager: FilterStateHolder) {

    fun applyMinPower(filter: Filter) {
        // Without a selected preset the filter is left untouched.
        if (!filter.isPresetSelected()) return

        val selectedPresetFilterPosition = filter.selectedPresetFilterPosition
        val chargingSpeedFilterConfig = ChargingPowerLevel.levelFor(selectedPresetFilterPosition)
        filter.minPower = chargingSpeedFilterConfig.minPower
        // maxPower is cleared so only the preset level's minimum constrains the filter.
        filter.maxPower = null
        filter.plugTypes = filter.getPlugTypesOfPreset(filter.selectedPresetFilterPosition)
    }
}

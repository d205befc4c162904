package app.zalrilia

import app.chargingstations.model.PowerInKw
import app.filter.FilterStateHolder
import app.filter.control.FilterPowerSetter
import charging.ChargingPowerLevel
import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the car's power filter list: the options in row order, the filter being edited (it
 * starts from the stored one and follows the stored filter's changes) and the power steps of the
 * custom range. Nothing is saved here; the screen's confirm action saves [filter]'s value.
 */
class PowerFilterViewModel(
    val scope: CoroutineScope,
    private val powerSetter: FilterPowerSetter,
    filterStateHolder: FilterStateHolder
) {
    /** One row per power level; a row position is the level's filter position. */
    val options: ArrayList<ChargingPowerLevel> = ArrayList(ChargingPowerLevel.entries)

    val filter: MutableStateFlow<Filter> = MutableStateFlow(filterStateHolder.getFilter())

    /** Ascending kW steps of the custom range. */
    val powerSteps: List<PowerInKw> = filterStateHolder.priceSteps

    /**
     * Selects the level at [index] on a copy of the edited filter. A preset sets its minimum power
     * and plug types; the user's own filter (index 0) keeps its range.
     */
    fun select(index: Int) {
        val edited = filter.value.copy()
        edited.selectedPresetFilterPosition = index
        powerSetter.applyMinPower(edited)
        filter.value = edited
    }
}

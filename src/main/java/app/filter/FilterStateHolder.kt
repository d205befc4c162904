/*
 * Exposes the saved charging-station filter as a flow and writes changes back to settings. A null
 * setting, or any error in the settings flow, falls back to the saved filter, or to a default
 * Filter when none is saved. Repeated equal values are dropped.
 */
package app.filter

import app.chargingstations.model.PowerInKw
import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import settings.SettingsRepository

class FilterStateHolder(private val settingsRepository: SettingsRepository) {

    val filters: Flow<Filter> = settingsRepository
        .filterSetting
        .map { it ?: getFilter() }
        .catch { emit(getFilter()) }
        .distinctUntilChanged()

    fun getFilter(): Filter = settingsRepository.getSavedFilter() ?: Filter()

    fun saveFilter(filter: Filter) {
        // Plug types are turned into a set before saving, so duplicate entries collapse.
        settingsRepository.setFilterSetting(filter.copy(plugTypes = filter.plugTypes?.toSet()))
    }

    val priceSteps: List<PowerInKw> = listOf(
        PowerInKw(0.0),
        PowerInKw(11.0),
        PowerInKw(22.0),
        PowerInKw(50.0),
        PowerInKw(100.0),
        PowerInKw(150.0),
        PowerInKw(300.0),
        PowerInKw(400.0)
    )

}

package app.plugtypes

import app.checkout2.ProfileSyncManager
import com.bravara.lib.domain.commons.filtering.Filter
import settings.SettingsRepository

/**
 * The saved map filter's plug types follow the selected car. When the active profile no longer
 * has a car, the plug type selection falls back to the default (every known plug type); the other
 * filter settings stay as they are.
 *
 * [profileProvider] supplies the profiles whose active car is watched (see AppStartupTask).
 */
class ResetPlugTypesWhenCarIsRemovedUseCase(
    val dependency: SettingsRepository,
    val profileProvider: ProfileSyncManager,
) {

    suspend operator fun invoke(carId: String?) {
        if (!carId.isNullOrEmpty()) return
        val filter = dependency.getSavedFilter() ?: return
        filter.plugTypes = Filter.defaultPlugTypes
        dependency.setFilterSetting(filter)
    }
}

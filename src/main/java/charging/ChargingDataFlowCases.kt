package charging

import app.charge.ChargingLocationsStore
import kotlinx.coroutines.flow.flow
import operator.OperatorFilterRepository
import app.settings.theme.ThemeSettingsDelegate
import usecase.UseCase

/**
 * Provides one of several data streams; the constructor used decides which one.
 *
 * Built from charging/ChargingDataFlow.kt (an R8 merge of several use cases): only the streams whose
 * sources exist in the app are kept here (operator filter, theme state, filtered locations); the
 * card and user streams of that file name classes that exist nowhere, and nothing constructs them.
 */
class ChargingDataFlow private constructor(
    val mode: Int,
    val dependency: Any,
) : UseCase<Any, Any?>() {

    constructor(chargingStationsService: ChargingLocationsStore) : this(4, chargingStationsService)

    override fun execute(params: Any): Any? {
        // Each mode casts dependency to the type its constructor took. The private constructor
        // keeps mode and dependency type paired.
        return when (mode) {
            // Emits one loaded value, and only when the flow is collected.
            0 -> flow { emit((dependency as OperatorFilterRepository).getOperatorFilter()) }
            1 -> (dependency as ThemeSettingsDelegate).observeState()
            else -> (dependency as ChargingLocationsStore).filteredLocations
        }
    }

    constructor(themeService: ThemeSettingsDelegate) : this(1, themeService)

    internal constructor(repository: OperatorFilterRepository) : this(0, repository)
}

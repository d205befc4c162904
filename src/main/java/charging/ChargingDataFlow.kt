package charging

import cards.ChargingCardItem
import app.charge.ChargingLocationsStore
import zendavo.ZendaVoDelegate
import kotlinx.coroutines.flow.flow
import operator.OperatorFilterRepository
import app.settings.theme.ThemeSettingsDelegate
import usecase.UseCase
import users.UsersService

/**
 * Provides one of several data streams; the constructor used decides which one.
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
            0 -> flow { emit((dependency as OperatorFilterRepository).loadFilter()) }
            1 -> (dependency as ThemeSettingsDelegate).observeState()
            2 -> {
                // params is read only in mode 2 and must be a ChargingCardItem there; other modes
                // ignore it.
                val item = params as ChargingCardItem
                flow { emit((dependency as ZendaVoDelegate).load(item)) }
            }
            3 -> flow { emit((dependency as UsersService).loadUsers()) }
            else -> (dependency as ChargingLocationsStore).filteredLocations
        }
    }

    constructor(themeService: ThemeSettingsDelegate) : this(1, themeService)

    constructor(usersService: UsersService) : this(3, usersService)

    constructor(repository: OperatorFilterRepository) : this(0, repository)

    constructor(service: ZendaVoDelegate) : this(2, service)
}

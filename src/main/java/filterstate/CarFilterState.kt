package filterstate

import app.authentication.AuthenticationMethod
import app.chargingstations.model.PlugType
import app.filter.FilterStateHolder
import app.plugtype.PlugTypes
import app.preferences.PreferencesStore
import app.pricing4.PriceFormatter
import carfilter.FilterGroup
import carfilter.FilterScreenClosed
import carfilter.StationFeature
import com.bravara.ev.R
import com.bravara.lib.domain.commons.filtering.Filter
import filteroptions.FilterOptionsSource
import kotlinx.coroutines.channels.Channel

/**
 * The state of the Android Auto filter details (FilterDetailScreen): a working copy of the map
 * filter that the rows' toggles change, and the rows built from it. Nothing is stored until the
 * filter is applied (or reset); then the screen is closed through [eventChannel].
 */
class CarFilterState {
    lateinit var filter: Filter
    lateinit var filterStore: FilterStateHolder
    lateinit var unitConverter: PriceFormatter
    lateinit var optionsSource: FilterOptionsSource
    lateinit var preferences: PreferencesStore
    var carFilterEntries: List<CarFilterEntry> = emptyList()
    lateinit var eventChannel: Channel<Any>

    /**
     * The rows in section order: stations, price limit (only with a tariff price range),
     * availability, authentication, plug types. The home operator's stations are always shown, so
     * that row has no toggle.
     */
    fun buildFilterEntries(): List<CarFilterEntry> {
        val entries = ArrayList<CarFilterEntry>()
        entries += CarFilterEntry(
            StationFeature.EnBWStation, FilterGroup.StationsGroup,
            R.string.charge_map_dialog_enbw_station_info_message_title, isActive = false, isSelected = true,
        )
        entries += CarFilterEntry(
            StationFeature.OtherStation, FilterGroup.StationsGroup,
            R.string.tariffs_details_section_other_operators_title, isSelected = filter.includeOtherOperators,
        )
        if (optionsSource.hasPriceLimitRange) {
            // Without a limit of its own the filter allows up to the tariff's maximum price.
            val limit = filter.priceLimit ?: optionsSource.maxPriceLimit
            entries += CarFilterEntry(
                null, FilterGroup.PriceLimit, null,
                title = PriceFormatter.priceOf(limit)?.amountPerKwh, isActive = false,
            )
        }
        entries += CarFilterEntry(
            StationFeature.AlwaysOpen, FilterGroup.Availability,
            R.string.android_auto_filter_opening_hours_title, isSelected = filter.showAlwaysOpen == true,
        )
        entries += CarFilterEntry(
            StationFeature.Available, FilterGroup.Availability,
            R.string.android_auto_filter_only_available_title, isSelected = filter.showOpenOnly == true,
        )
        for (feature in listOf(StationFeature.WithCard, StationFeature.WithApp, StationFeature.AutoCharge)) {
            val method = authenticationMethodOf(feature)
            entries += CarFilterEntry(
                feature, FilterGroup.Authentication, method.titleRes,
                iconId = method.inactiveIconRes,
                // No stored selection means every method is allowed.
                isSelected = filter.authenticationMethods?.contains(method.name) ?: true,
            )
        }
        for (feature in listOf(StationFeature.Type2, StationFeature.CCS, StationFeature.Universal, StationFeature.CHAdeMO, StationFeature.OtherType)) {
            val plug = PlugTypes.entryFor(plugTypeOf(feature))
            entries += CarFilterEntry(
                feature, FilterGroup.Plugin, plug.nameRes,
                iconId = plug.iconRes,
                // No stored selection means every plug type is allowed.
                isSelected = filter.plugTypes?.contains(plug.plugItem.name) ?: true,
            )
        }
        return entries
    }

    /**
     * Applies one row's toggle to the working filter and rebuilds the rows.
     */
    fun toggle(entry: CarFilterEntry, checked: Boolean) {
        when (val feature = entry.type) {
            StationFeature.OtherStation -> filter.includeOtherOperators = checked
            StationFeature.AlwaysOpen -> filter.showAlwaysOpen = if (checked) true else null
            StationFeature.Available -> filter.showOpenOnly = if (checked) true else null
            StationFeature.WithCard, StationFeature.WithApp, StationFeature.AutoCharge -> {
                val name = authenticationMethodOf(feature).name
                val methods = (filter.authenticationMethods ?: Filter.defaultAuthenticationMethods).toMutableList()
                methods.remove(name)
                if (checked) methods.add(name)
                filter.authenticationMethods = methods
            }
            StationFeature.Type2, StationFeature.CCS, StationFeature.Universal, StationFeature.CHAdeMO,
            StationFeature.OtherType -> {
                val name = plugTypeOf(feature).name
                val plugTypes = (filter.plugTypes ?: Filter.defaultPlugTypes).toMutableSet()
                if (checked) plugTypes.add(name) else plugTypes.remove(name)
                filter.setPlugTypesChecked(plugTypes)
            }
            else -> Unit
        }
        carFilterEntries = buildFilterEntries()
    }

    /** Stores the working filter as the map filter and closes the filter screens. */
    suspend fun applyAndUpdateFilterChange() {
        filterStore.saveFilter(filter)
        eventChannel.send(FilterScreenClosed)
    }

    /**
     * Resets the filter to its defaults (with an active car, to that car's plug types, as the
     * phone's filter does), stores it and closes the filter screens.
     */
    suspend fun resetToDefault() {
        val connectors = preferences.getActiveCar()?.connectors
        if (connectors != null) {
            filter.resetWithPlugTypes(PlugTypes.toPlugTypeNames(connectors as List<String>).toMutableSet())
        } else {
            filter.resetToDefaults()
        }
        carFilterEntries = buildFilterEntries()
        applyAndUpdateFilterChange()
    }

    private fun authenticationMethodOf(feature: StationFeature): AuthenticationMethod = when (feature) {
        StationFeature.WithCard -> AuthenticationMethod.MOBILITY_PLUS_CHARGE_CARD
        StationFeature.WithApp -> AuthenticationMethod.REMOTE
        else -> AuthenticationMethod.AUTOCHARGE
    }

    private fun plugTypeOf(feature: StationFeature): PlugType = when (feature) {
        StationFeature.Type2 -> PlugType.TYPE_2
        StationFeature.CCS -> PlugType.CCS
        StationFeature.Universal -> PlugType.NATIONAL_PLUG
        StationFeature.CHAdeMO -> PlugType.CHADEMO
        else -> PlugType.UNSPECIFIED
    }
}

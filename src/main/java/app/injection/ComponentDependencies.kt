/*
 * Callers choose a factory by method, not by type, because several result types repeat:
 * ProviderHolder comes from four methods, LocationStatus from three, and FilterPowerSetter,
 * FavoritesFunction and ChargingSyncRunner from two each. A caller that needs one particular
 * instance must therefore call that method by its name.
 */
package app.injection

import app.charginglocation.ChargingLocationFormatter
import app.bridge.DelegateHolder
import app.filter.FilterStateUseCase
import sellator.MarkerFilter
import app.chargingstations.FavoritesFunction
import app.core.MixedComponent
import app.core2.TaggedDelegate
import app.filter.control.FilterManagerHolder
import app.filter.control.FilterPowerSetter
import app.filter.control.FilterSelectionApplier
import app.flow4.DeepLinkResolver
import app.flow4.PrineNoUseCase
import app.location.ChargingLocationCall
import app.location.LocationServiceHolder
import app.misc.TaggedHolder
import app.pricing4.PriceFormatter
import app.startup.PricePreferencesHolder
import app.state.suspend.LocationStatus
import app.state.suspend.ProviderHolder
import app.support3.TypedHolder
import charging.ChargingDataFlow
import charging.ChargingSyncRunner
import kotlinx.coroutines.CoroutineDispatcher
import network.GsonAdapter

/**
 * Entry point of the singleton component (AppComponent2) for code that is not injected itself:
 * car screens, workers and fragments fetch it with EntryPoints and call these factory methods.
 * Each method builds a new object around the component's scoped providers.
 */
interface ComponentDependencies {
    fun createFilterCache(): FilterSelectionApplier
    fun createChargingSessionStore(): LocationServiceHolder
    /**
     * createFilterBuilder and createFilterResolver both yield a FilterPowerSetter, so the type
     * alone does not say which of the two was asked for.
     */
    fun createFilterBuilder(): FilterPowerSetter
    fun createFilterState(): FilterStateUseCase
    fun createFilterResolver(): FilterPowerSetter
    fun getFilterSearchState(): FilterManagerHolder
    fun createAccountEventPublisher(): TaggedHolder
    /**
     * The Int comes first as target and the PricePreferencesHolder second as holder, in
     * TaggedWrapper's order.
     */
    fun createFilterConfigurator(): TaggedWrapper<Int, PricePreferencesHolder>
    fun createGsonConverter(): GsonAdapter
    /**
     * Four methods here and createGeoLocationProvider return ProviderHolder; swapping one call for
     * another still compiles, so a mistake here is not caught by the compiler.
     */
    fun createGeoLocationHelper(): ProviderHolder
    fun createGeoLocationSource(): ProviderHolder
    fun createGeoLocationReader(): ProviderHolder
    fun createGeoLocationMonitor(): LocationStatus
    fun createGeoLocationTracker(): LocationStatus
    fun createGeoLocationUpdater(): LocationStatus
    fun createGeoLocationProvider(): ProviderHolder
    fun getUnitConverter(): PriceFormatter
    fun createResourceAwareFormatter(): ChargingLocationFormatter
    fun getIoDispatcher(): CoroutineDispatcher
    fun createProfileSource(): MarkerFilter
    fun createChargingSessionCache(): ChargingLocationCall
    fun createStatusReporter(): FavoritesFunction
    fun createStatusMapper(): FavoritesFunction
    fun createOperatorSummary(): MixedComponent
    fun createOperatorCache(): ChargingDataFlow
    fun createOperatorRegistry(): ChargingSyncRunner
    fun createOperatorBridge(): TaggedDelegate
    fun createChargingNotifier(): DelegateHolder
    fun createOperatorChargingMapper(): ChargingSyncRunner
    fun createMapSettingsCache(): DeepLinkResolver
    fun createMapSettingsPresenter(): PrineNoUseCase
    fun createGeoLocationAdapter(): TypedHolder
}

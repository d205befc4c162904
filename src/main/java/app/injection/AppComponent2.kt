/*
 * Builds and holds the object graph behind several feature dependency interfaces and the Hilt
 * singleton component. Construction runs in two phases: init first copies the constructor
 * arguments into fields and points selfComponent at this object, then creates one provider per
 * numeric binding key, with keys running from 0 to 170. Most providers come from
 * BuilderUtils.wrapFlowProvider(this, key). Key 74 is instead a SingleCheck around a
 * SwitchingProvider, and the key 14 provider is reached only through the DelegateFactory in
 * profileProviderHolder. Each factory method calls get() on one or more of these providers and
 * casts the result to the concrete type it needs. A binding of the wrong type therefore fails with
 * ClassCastException when that method is called, not when the component is built.
 */
package app.injection

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.internal.DelegateFactory
import dagger.internal.SingleCheck
import dagger.internal.Provider
import app.charginglocation.ChargingLocationFormatter
import app.bridge.DelegateHolder
import app.filter.FilterStateUseCase
import app.car.favorites.FavoritesDependencies
import app.car.session.CarSessionDependencies
import app.carsearch.CarSearchDependencies
import app.charge.ChargingLocationSelector
import sellator.MarkerFilter
import sellator.MarkerLoader
import app.sellator.recommendation.LambdaSupplier
import app.chargingstations.FavoritesFunction
import app.checkout2.ProfileSyncManager
import app.connection.PermissionSync
import app.core.MixedComponent
import app.core2.TaggedDelegate
import app.events2.SharedEvents
import app.filter.FilterStateHolder
import app.filter.control.FilterManagerHolder
import app.filter.control.FilterPowerSetter
import app.filter.control.FilterSelectionApplier
import app.filter.ui.AppComponent
import app.flow4.DeepLinkResolver
import app.flow4.PrineNoUseCase
import app.flow6.LocationPermissionUseCase
import app.location.ChargingLocationCall
import app.location.LocationServiceHolder
import app.misc.TaggedHolder
import app.pricing4.PriceFormatter
import app.preferences.PreferencesStore
import app.repository.DelegatingDataSource
import app.resources.StringResources
import app.scope.DateConverter
import app.settings.theme.ThemeSettingsDelegate
import app.startup.PricePreferencesHolder
import app.state.suspend.LocationStatus
import app.state.suspend.ProviderHolder
import app.storage.BuilderUtils
import app.support3.TypedHolder
import charging.ChargingDataFlow
import charging.ChargingSyncRunner
import charging.map.ChargingSessionHolder
import com.google.gson.Gson
import identity.IdentityRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import network.GsonAdapter
import nearbystations.NearbyStationsDependencies
import operator.OperatorFilterRepository
import dagger.internal.Preconditions
import chargingfeature.ChargingDependencies
import features.FeatureDependencies
import features.ScreenDependencies
import maps.MapDependencies
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * Dependency container that implements the feature dependency interfaces.
 *
 * Constructor arguments are stored as fields; the binding providers are created
 * once in the init block through [BuilderUtils.wrapFlowProvider].
 */
class AppComponent2(
    @JvmField val applicationContextModule: ApplicationContextModule,
    dependencyBb: Any? = null,
    dependencyL: Any? = null,
    storageGateway: Any? = null,
    identityProvider: Any? = null,
    imageLoaderY: Any? = null,
    dependencyGg: Any? = null,
    imageLoader: Any? = null,
    dependencyNn: Any? = null,
    dependencyIi: Any? = null,
    dependencyZ: Any? = null,
    dependencyN: Any? = null,
    dependencyCc: Any? = null,
    dependencyHh: Any? = null,
    dependencyJj: Any? = null,
    dependencyA: Any? = null,
    dependencyE: Any? = null,
    dependencyC: Any? = null,
    dependencySs: Any? = null,
    dependencyQ: Any? = null,
    dependencyU: Any? = null,
    dependencyLl: Any? = null,
    dependencyMm: Any? = null,
    dependencyW: Any? = null,
    unusedA: Any? = null,
    dependencyO: Any? = null,
    dependencyDd: Any? = null,
    dependencyOo: Any? = null,
    dependencyV: Any? = null,
    dependencyPp: Any? = null,
    unusedE0: Any? = null,
    dependencyQq: Any? = null,
    dependencyT: Any? = null,
    dependencyEe: Any? = null,
    dependencyR: Any? = null,
    dependencyFf: Any? = null,
    dependencyRr: Any? = null,
    dependencyJ: Any? = null,
    dependencyKk: Any? = null,
    dependencyH: Any? = null,
    dependencyG: Any? = null,
    settingsProvider: Any? = null,
    dependencyP: Any? = null,
    dependencyD: Any? = null,
    dependencyM: Any? = null,
    dependencyK: Any? = null,
    networkClient: Any? = null,
    dependencyAa: Any? = null,
    unusedB: Any? = null,
    dependencyTt: Any? = null
) : FavoritesDependencies, AppComponent, NearbyStationsDependencies, CarSearchDependencies, CarSessionDependencies, ComponentDependencies, ChargingDependencies, ScreenDependencies, FeatureDependencies, MapDependencies,
    SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    GeneratedComponent {
    // Filled from the constructor argument of the same name and read back through the companion's
    // getIdentityProvider; it stays null when the caller leaves the argument out.
    @JvmField val identityProvider: Any?
    @JvmField val settingsProvider: Any?
    @JvmField val storageGateway: Any?
    @JvmField val imageLoader: Any?
    @JvmField val imageLoaderY: Any?
    @JvmField val networkClient: Any?
    @JvmField val selfComponent: AppComponent2
    // Each dependencyX field holds the constructor argument of the same name unchanged, typed Any?
    // and defaulting to null. Every wrapFlowProvider and SwitchingProvider call in init receives
    // this component, so those providers can reach these fields.
    @JvmField val dependencyA: Any?
    @JvmField val dependencyC: Any?
    @JvmField val dependencyD: Any?
    @JvmField val dependencyE: Any?
    @JvmField val dependencyG: Any?
    @JvmField val dependencyH: Any?
    @JvmField val dependencyJ: Any?
    @JvmField val dependencyK: Any?
    @JvmField val dependencyL: Any?
    @JvmField val dependencyM: Any?
    @JvmField val dependencyN: Any?
    @JvmField val dependencyO: Any?
    @JvmField val dependencyP: Any?
    @JvmField val dependencyQ: Any?
    @JvmField val dependencyR: Any?
    @JvmField val dependencyT: Any?
    @JvmField val dependencyU: Any?
    @JvmField val dependencyV: Any?
    @JvmField val dependencyW: Any?
    @JvmField val dependencyZ: Any?
    @JvmField val dependencyAa: Any?
    @JvmField val dependencyBb: Any?
    @JvmField val dependencyCc: Any?
    @JvmField val dependencyDd: Any?
    @JvmField val dependencyEe: Any?
    @JvmField val dependencyFf: Any?
    @JvmField val dependencyGg: Any?
    @JvmField val dependencyHh: Any?
    @JvmField val dependencyIi: Any?
    @JvmField val dependencyJj: Any?
    @JvmField val dependencyKk: Any?
    @JvmField val dependencyLl: Any?
    @JvmField val dependencyMm: Any?
    @JvmField val dependencyNn: Any?
    @JvmField val dependencyOo: Any?
    @JvmField val dependencyPp: Any?
    @JvmField val dependencyQq: Any?
    @JvmField val dependencyRr: Any?
    @JvmField val dependencySs: Any?
    @JvmField val dependencyTt: Any?

    // Providers created in the init block, named after their binding key.
    @JvmField val deviceStatus: Provider<Any>
    // Key 44. Only getFilterSearchState reads it; it returns the value cast to FilterManagerHolder
    // without wrapping it.
    @JvmField val filterSearchState: Provider<Any>
    // Key 45. Read by createFilterCache, createFilterBuilder, createFilterState and
    // createFilterResolver, all of which cast to FilterStateHolder. Each call does its own get(),
    // so whether the four share one holder depends on how this provider scopes its value.
    @JvmField val filterManager: Provider<Any>
    // A Dagger DelegateFactory, not a plain provider. Calling get() on it before setDelegate runs
    // in init throws IllegalStateException. Construction always reaches setDelegate before
    // returning, so factory methods called on a finished component are not affected.
    @JvmField val profileProviderHolder: DelegateFactory<Any>
    // Key 54. Cast to OperatorFilterRepository by createOperatorBridge and
    // createOperatorChargingMapper.
    @JvmField val operatorRepository: Provider<Any>
    // Key 103. Four factory methods cast it to MarkerLoader: createChargingSessionStore passes 1
    // alongside it, createChargingSessionCache passes 0, createChargingNotifier passes 19, and
    // createOperatorChargingMapper pairs it with the operator repository.
    @JvmField val chargingLocationService: Provider<Any>
    // Key 101. Eight methods cast it to LocationPermissionUseCase. Four wrap it in ProviderHolder
    // (Helper, Source, Reader, Provider), three wrap it in LocationStatus (Monitor, Tracker,
    // Updater), and createGeoLocationAdapter wraps it in TypedHolder.
    @JvmField val geoLocationService: Provider<Any>
    // Key 53. Its only reader is createResourceAwareFormatter, as the third constructor argument.
    @JvmField val dateConverter: Provider<Any>
    // Key 12. Cast to PriceFormatter by getUnitConverter and by createResourceAwareFormatter, so
    // both of them read from this same provider.
    @JvmField val unitConverter: Provider<Any>
    // Key 13. Becomes the StringResources argument of createResourceAwareFormatter and is resolved
    // first there.
    @JvmField val resourcesProvider: Provider<Any>
    // Key 11. Supplies the SharedEvents argument for each TaggedHolder that
    // createAccountEventPublisher builds.
    @JvmField val sharedEventsProvider: Provider<Any>
    // Key 3. It is the first provider init creates, right after the last dependency field has been
    // assigned.
    @JvmField val preferencesStoreProvider: Provider<Any>
    // For each bindingN field, N is the key passed to wrapFlowProvider. The named fields carry
    // these keys: preferencesStoreProvider 3, sharedEventsProvider 11, unitConverter 12, resourcesProvider
    // 13, profileProviderHolder (delegating to 14), filterSearchState 44, filterManager 45,
    // deviceStatus 51, dateConverter 53, operatorRepository 54, geoLocationService 101,
    // chargingLocationService 103, sellaTorMode 111.
    @JvmField val chargingStationRepositoryProvider: Provider<Any>
    @JvmField val chargingStationApiProvider: Provider<Any>
    @JvmField val routeLocalDataSourceProvider: Provider<Any>
    @JvmField val profileRepositoryProvider: Provider<Any>
    @JvmField val profilesApiProvider: Provider<Any>
    @JvmField val profileMapperProvider: Provider<Any>
    @JvmField val profileDataSourceProvider: Provider<Any>
    @JvmField val profileApiProvider: Provider<Any>
    @JvmField val clientConfigProvider: Provider<Any>
    @JvmField val b2bRepositoryProvider: Provider<Any>
    @JvmField val b2bApiProvider: Provider<Any>
    @JvmField val b2bClientProvider: Provider<Any>
    @JvmField val velvoVexRepositoryProvider: Provider<Any>
    @JvmField val velvoVexBlobStorageUrlProvider: Provider<Any>
    @JvmField val velvoVexLocalDataSourceProvider: Provider<Any>
    @JvmField val assetReaderProvider: Provider<Any>
    @JvmField val velvoVexRemoteDataSourceProvider: Provider<Any>
    @JvmField val themeRepositoryProvider: Provider<Any>
    @JvmField val themePreferencesProvider: Provider<Any>
    @JvmField val themeSystemConfiguratorProvider: Provider<Any>
    // Key 31. createFilterConfigurator reads it; init creates it right after
    // pricePreferencesProvider, which has key 32.
    @JvmField val filterConfigRepositoryProvider: Provider<Any>
    @JvmField val pricePreferencesProvider: Provider<Any>
    @JvmField val tariffsRepositoryProvider: Provider<Any>
    @JvmField val tariffsApiProvider: Provider<Any>
    @JvmField val productsApiProvider: Provider<Any>
    @JvmField val trackerProvider: Provider<Any>
    @JvmField val favoriteChargingLocationRepositoryProvider: Provider<Any>
    @JvmField val favoriteChargingLocationApiProvider: Provider<Any>
    @JvmField val favoriteChargingLocationsCacheProvider: Provider<Any>
    @JvmField val commonRepositoryProvider: Provider<Any>
    @JvmField val chargingLocationRepositoryProvider: Provider<Any>
    @JvmField val chargingLocationDatabaseProvider: Provider<Any>
    @JvmField val chargingLocationDetailsCacheProvider: Provider<Any>
    // Key 43. It is the first provider created after the DelegateFactory target has been set.
    @JvmField val binding43: Provider<Any>
    @JvmField val settingsRepositoryProvider: Provider<Any>
    @JvmField val settingsDaoProvider: Provider<Any>
    @JvmField val binding48: Provider<Any>
    @JvmField val appDatabaseDaoProvider: Provider<Any>
    @JvmField val uuidPreferencesProvider: Provider<Any>
    @JvmField val appDatabaseProvider: Provider<Any>
    @JvmField val chargingStationsServiceProvider: Provider<Any>
    @JvmField val operatorApiProvider: Provider<Any>
    @JvmField val operatorFilterApiV2Provider: Provider<Any>
    @JvmField val operatorPreferencesProvider: Provider<Any>
    // Key 58. Cast to DelegatingDataSource as the first argument of createMapSettingsPresenter.
    @JvmField val delegatingDataSourceProvider: Provider<Any>
    // Key 59. Read by createOperatorCache and createMapSettingsPresenter.
    @JvmField val themeSettingsDelegateProvider: Provider<Any>
    @JvmField val chargingAccountIdPreferencesProvider: Provider<Any>
    @JvmField val binding60: Provider<Any>
    @JvmField val sharedAppConfigProvider: Provider<Any>
    @JvmField val migratingPreferencesProvider: Provider<Any>
    @JvmField val appSettingsStoreProvider: Provider<Any>
    @JvmField val legalDocumentRepositoryProvider: Provider<Any>
    @JvmField val legalDocumentApiProvider: Provider<Any>
    @JvmField val settingsDelegateProvider: Provider<Any>
    @JvmField val binding67: Provider<Any>
    @JvmField val binding68: Provider<Any>
    @JvmField val ecoPermissionsRepositoryProvider: Provider<Any>
    @JvmField val preferredInformationPreferencesProvider: Provider<Any>
    @JvmField val permissionsApiProvider: Provider<Any>
    @JvmField val ecoPermissionsDaoProvider: Provider<Any>
    @JvmField val remoteConfigRepositoryProvider: Provider<Any>
    @JvmField val remoteConfigProvider: Provider<Any>
    // Key 74. This is the only field built from SingleCheck.provider. Dagger's SingleCheck calls
    // the wrapped SwitchingProvider on the first get() and returns that stored value on later
    // calls. Concurrent first calls may run the wrapped provider more than once.
    @JvmField val binding74: Provider<Any>
    // Key 75. Cast to IdentityRepository as the first argument of createOperatorRegistry.
    @JvmField val binding75: Provider<Any>
    @JvmField val identityApiProvider: Provider<Any>
    // Key 77. Cast to PermissionSync as the second argument of createOperatorRegistry.
    @JvmField val binding77: Provider<Any>
    @JvmField val feedbackRepositoryProvider: Provider<Any>
    @JvmField val feedbackApiProvider: Provider<Any>
    @JvmField val routeModeApiProvider: Provider<Any>
    @JvmField val appScopeProvider: Provider<Any>
    @JvmField val pathHolderProvider: Provider<Any>
    @JvmField val deepLinkRouterProvider: Provider<Any>
    @JvmField val binding83: Provider<Any>
    @JvmField val authRepositoryProvider: Provider<Any>
    @JvmField val authApiProvider: Provider<Any>
    @JvmField val authClientProvider: Provider<Any>
    @JvmField val binding87: Provider<Any>
    @JvmField val binding88: Provider<Any>
    @JvmField val binding89: Provider<Any>
    @JvmField val googlePlacesApiProvider: Provider<Any>
    @JvmField val binding90: Provider<Any>
    @JvmField val binding91: Provider<Any>
    @JvmField val zendaVoRepositoryProvider: Provider<Any>
    @JvmField val zendaVoApiProvider: Provider<Any>
    @JvmField val binding94: Provider<Any>
    @JvmField val usersRepositoryProvider: Provider<Any>
    @JvmField val usersApiProvider: Provider<Any>
    @JvmField val binding97: Provider<Any>
    @JvmField val addressCheckRepositoryProvider: Provider<Any>
    @JvmField val addressCheckApiProvider: Provider<Any>
    @JvmField val sharedMapControllerProvider: Provider<Any>
    @JvmField val geoLocationRepositoryProvider: Provider<Any>
    @JvmField val searchModeProvider: Provider<Any>
    @JvmField val watchChargingLocationMarkersProvider: Provider<Any>
    @JvmField val publishChargingLocationMarkersProvider: Provider<Any>
    @JvmField val sharedSellaTorCameraProvider: Provider<Any>
    @JvmField val sellaTorEventBusProvider: Provider<Any>
    @JvmField val binding109: Provider<Any>
    @JvmField val placesClientProvider: Provider<Any>
    // Key 111. Cast to ChargingSessionHolder as the last argument of createResourceAwareFormatter,
    // so it is resolved after the four arguments before it.
    @JvmField val sellaTorMode: Provider<Any>
    @JvmField val mapScaffoldModeProvider: Provider<Any>
    @JvmField val bottomSheetScaffoldEventBusProvider: Provider<Any>
    @JvmField val binding114: Provider<Any>
    @JvmField val getRouteChargingLocationMarkersProvider: Provider<Any>
    @JvmField val routeEventBusProvider: Provider<Any>
    @JvmField val chargingLocationEventBusProvider: Provider<Any>
    @JvmField val publishRouteRealtimeUpdatesProvider: Provider<Any>
    @JvmField val binding119: Provider<Any>
    @JvmField val binding120: Provider<Any>
    @JvmField val orderRepositoryProvider: Provider<Any>
    @JvmField val orderApiProvider: Provider<Any>
    @JvmField val binding123: Provider<Any>
    @JvmField val binding124: Provider<Any>
    @JvmField val autoChargeRepositoryProvider: Provider<Any>
    @JvmField val autoChargeApiProvider: Provider<Any>
    @JvmField val binding127: Provider<Any>
    @JvmField val chargingPointApiProvider: Provider<Any>
    @JvmField val appAttestationProvider: Provider<Any>
    @JvmField val binding130: Provider<Any>
    @JvmField val aldeViaDataSourceProvider: Provider<Any>
    @JvmField val aldeViaApiProvider: Provider<Any>
    @JvmField val binding133: Provider<Any>
    @JvmField val binding134: Provider<Any>
    @JvmField val binding135: Provider<Any>
    @JvmField val binding136: Provider<Any>
    @JvmField val binding137: Provider<Any>
    @JvmField val recommendationEventBusProvider: Provider<Any>
    @JvmField val binding140: Provider<Any>
    @JvmField val binding141: Provider<Any>
    @JvmField val binding142: Provider<Any>
    @JvmField val paymentRepositoryProvider: Provider<Any>
    @JvmField val paymentApiProvider: Provider<Any>
    @JvmField val binding145: Provider<Any>
    @JvmField val engageContractRepositoryProvider: Provider<Any>
    @JvmField val engageContractApiProvider: Provider<Any>
    @JvmField val noticeEventsProvider: Provider<Any>
    @JvmField val mobileAppConfigProvider: Provider<Any>
    @JvmField val binding150: Provider<Any>
    @JvmField val brandedTelvoVanApiProvider: Provider<Any>
    @JvmField val binding152: Provider<Any>
    @JvmField val helpBotClientProvider: Provider<Any>
    @JvmField val binding154: Provider<Any>
    @JvmField val invoiceRepositoryProvider: Provider<Any>
    @JvmField val invoiceApiProvider: Provider<Any>
    @JvmField val invoiceDaoProvider: Provider<Any>
    @JvmField val binding158: Provider<Any>
    @JvmField val joinCodeApiProvider: Provider<Any>
    @JvmField val binding160: Provider<Any>
    @JvmField val othersApiProvider: Provider<Any>
    @JvmField val othersClientProvider: Provider<Any>
    @JvmField val binding163: Provider<Any>
    @JvmField val contractsRepositoryProvider: Provider<Any>
    @JvmField val contractsApiProvider: Provider<Any>
    @JvmField val binding166: Provider<Any>
    @JvmField val vouchersAndCreditRepositoryProvider: Provider<Any>
    @JvmField val vouchersAndCreditApiProvider: Provider<Any>
    @JvmField val binding169: Provider<Any>
    @JvmField val binding170: Provider<Any>

    // ---- factory methods ----

    override fun createFilterCache(): FilterSelectionApplier {
        // Each call builds a new FilterSelectionApplier around whatever the key 45 provider
        // returns at that moment.
        return FilterSelectionApplier(filterManager.get() as FilterStateHolder)
    }

    override fun createChargingSessionStore(): LocationServiceHolder {
        // The second argument is the literal 1. createChargingSessionCache passes 0 and
        // createChargingNotifier passes 19 to other classes built on the same MarkerLoader, so
        // changing one literal leaves the others alone.
        return LocationServiceHolder(chargingLocationService.get() as MarkerLoader, 1)
    }

    override fun createFilterBuilder(): FilterPowerSetter {
        // Same body as createFilterResolver: a new FilterPowerSetter over the key 45 holder on
        // every call.
        return FilterPowerSetter(filterManager.get() as FilterStateHolder)
    }

    // lastFilter holds whatever getFilter() returned at this call. Later changes to the holder's
    // filter are not copied into this use case.
    override fun createFilterState(): FilterStateUseCase {
        // get() runs once and its result is reused. The holder passed in and the filter snapshot
        // therefore come from the same object, even if the provider returned a fresh holder on
        // every get().
        val filterStateHolder = filterManager.get() as FilterStateHolder
        return FilterStateUseCase(filterStateHolder, filterStateHolder.getFilter())
    }

    override fun createFilterResolver(): FilterPowerSetter {
        // Identical to createFilterBuilder. The two methods can be changed separately, since
        // neither calls the other.
        return FilterPowerSetter(filterManager.get() as FilterStateHolder)
    }

    override fun getFilterSearchState(): FilterManagerHolder {
        // Returns the provider's object itself rather than a wrapper, so callers share whatever
        // instance the key 44 provider hands out.
        return filterSearchState.get() as FilterManagerHolder
    }

    override fun createAccountEventPublisher(): TaggedHolder {
        // A new default-configured Gson is created for every publisher, so no Gson instance is
        // shared between calls. The literal 8 goes through as the first argument.
        return TaggedHolder(8, Gson(), sharedEventsProvider.get() as SharedEvents)
    }

    // filterConfigRepositoryProvider must yield a PricePreferencesHolder, or the cast throws.
    override fun createFilterConfigurator(): TaggedWrapper<Int, PricePreferencesHolder> {
        // Builds a new wrapper on each call, pairing the literal 14 with the key 31 provider's
        // value.
        return TaggedWrapper(14, filterConfigRepositoryProvider.get() as PricePreferencesHolder)
    }

    override fun createGsonConverter(): GsonAdapter {
        // Creates a fresh default Gson per call, independent of the one built in
        // createAccountEventPublisher.
        return GsonAdapter(Gson())
    }

    override fun createGeoLocationHelper(): ProviderHolder {
        // One of four methods that return a new ProviderHolder over the key 101 use case; they
        // differ only in name.
        return ProviderHolder(geoLocationService.get() as LocationPermissionUseCase)
    }

    override fun createGeoLocationSource(): ProviderHolder {
        // Same construction as createGeoLocationHelper; each call yields a separate
        // ProviderHolder.
        return ProviderHolder(geoLocationService.get() as LocationPermissionUseCase)
    }

    override fun createGeoLocationReader(): ProviderHolder {
        // Same construction as createGeoLocationHelper and createGeoLocationSource.
        return ProviderHolder(geoLocationService.get() as LocationPermissionUseCase)
    }

    override fun createGeoLocationMonitor(): LocationStatus {
        // One of three methods that wrap the key 101 use case in a new LocationStatus; the other
        // two are createGeoLocationTracker and createGeoLocationUpdater.
        return LocationStatus(geoLocationService.get() as LocationPermissionUseCase)
    }

    override fun createGeoLocationTracker(): LocationStatus {
        // Same construction as createGeoLocationMonitor.
        return LocationStatus(geoLocationService.get() as LocationPermissionUseCase)
    }

    override fun createGeoLocationUpdater(): LocationStatus {
        // Same construction as createGeoLocationMonitor and createGeoLocationTracker.
        return LocationStatus(geoLocationService.get() as LocationPermissionUseCase)
    }

    override fun createGeoLocationProvider(): ProviderHolder {
        // The fourth ProviderHolder builder over key 101, identical in body to
        // createGeoLocationHelper.
        return ProviderHolder(geoLocationService.get() as LocationPermissionUseCase)
    }

    override fun getUnitConverter(): PriceFormatter {
        // Hands out the key 12 object directly. createResourceAwareFormatter receives its
        // PriceFormatter from the same provider.
        return unitConverter.get() as PriceFormatter
    }

    // The arguments are resolved left to right: keys 13, 12 and 53, then key 14 through the
    // delegate, then key 111. A failing cast on any of them aborts the call before the formatter is built.
    override fun createResourceAwareFormatter(): ChargingLocationFormatter {
        // profileProviderHolder.get() works here only because init already pointed the delegate at
        // the key 14 provider. The same call during construction, before setDelegate, would throw
        // IllegalStateException.
        return ChargingLocationFormatter(
            resourcesProvider.get() as StringResources,
            unitConverter.get() as PriceFormatter,
            dateConverter.get() as DateConverter,
            profileProviderHolder.get() as ProfileSyncManager,
            sellaTorMode.get() as ChargingSessionHolder
        )
    }

    override fun getIoDispatcher(): CoroutineDispatcher {
        // Dispatchers.IO is the shared kotlinx.coroutines IO dispatcher and is a non-null value,
        // so the check passes. Preconditions.checkNotNullFromProvides would throw
        // NullPointerException only for a null result.
        val io = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(io)
        return io
    }

    override fun createProfileSource(): MarkerFilter {
        // Goes through the DelegateFactory, so the MarkerFilter receives the key 14 object cast to
        // ProfileSyncManager.
        return MarkerFilter(profileProviderHolder.get() as ProfileSyncManager)
    }

    override fun createChargingSessionCache(): ChargingLocationCall {
        // Same MarkerLoader source as createChargingSessionStore, but it builds a
        // ChargingLocationCall with the literal 0.
        return ChargingLocationCall(chargingLocationService.get() as MarkerLoader, 0)
    }

    override fun createStatusReporter(): FavoritesFunction {
        // Pairs the key 51 object, cast to ChargingLocationSelector, with the literal 2.
        // createStatusMapper builds the same type with 0.
        return FavoritesFunction(deviceStatus.get() as ChargingLocationSelector, 2)
    }

    override fun createStatusMapper(): FavoritesFunction {
        // Same construction as createStatusReporter, except that the literal is 0.
        return FavoritesFunction(deviceStatus.get() as ChargingLocationSelector, 0)
    }

    // Each call gives a new navigator.
    override fun createOperatorSummary(): MixedComponent {
        // Takes nothing from any provider, so its result does not depend on the component's
        // bindings.
        return MixedComponent()
    }

    // Shares themeSettingsDelegateProvider with createMapSettingsPresenter; both cast
    // it to ThemeSettingsDelegate.
    override fun createOperatorCache(): ChargingDataFlow {
        // Builds a new ChargingDataFlow per call over the key 59 object.
        return ChargingDataFlow(themeSettingsDelegateProvider.get() as ThemeSettingsDelegate)
    }

    override fun createOperatorRegistry(): ChargingSyncRunner {
        // The arguments are resolved in order, key 75 and then key 77.
        // createOperatorChargingMapper builds the same class from keys 54 and 103; the two methods
        // share no inputs.
        return ChargingSyncRunner(
            binding75.get() as IdentityRepository,
            binding77.get() as PermissionSync
        )
    }

    override fun createOperatorBridge(): TaggedDelegate {
        // Wraps the key 54 repository with the literal 13 in a new TaggedDelegate on each call.
        return TaggedDelegate(operatorRepository.get() as OperatorFilterRepository, 13)
    }

    override fun createChargingNotifier(): DelegateHolder {
        // Wraps the key 103 MarkerLoader with the literal 19 in a new DelegateHolder on each call.
        return DelegateHolder(chargingLocationService.get() as MarkerLoader, 19)
    }

    override fun createOperatorChargingMapper(): ChargingSyncRunner {
        // Resolves key 54 before key 103. If the first cast fails, the second provider is never
        // called.
        return ChargingSyncRunner(
            operatorRepository.get() as OperatorFilterRepository,
            chargingLocationService.get() as MarkerLoader
        )
    }

    // Returns a new resolver on each call.
    override fun createMapSettingsCache(): DeepLinkResolver {
        // Takes no provider input, like createOperatorSummary.
        return DeepLinkResolver()
    }

    // Resolves delegatingDataSourceProvider before themeSettingsDelegateProvider.
    override fun createMapSettingsPresenter(): PrineNoUseCase {
        // Both arguments are cast at call time. A failing cast on key 58 stops the call before key
        // 59 is read.
        return PrineNoUseCase(
            delegatingDataSourceProvider.get() as DelegatingDataSource,
            themeSettingsDelegateProvider.get() as ThemeSettingsDelegate
        )
    }

    override fun createGeoLocationAdapter(): TypedHolder {
        // The only method that wraps the key 101 use case in TypedHolder.
        return TypedHolder(geoLocationService.get() as LocationPermissionUseCase)
    }

    // Hilt's ActivityRetainedComponentManager asks for this once per activity; the component it
    // builds outlives configuration changes.
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        // Passes this component to the builder, so the component it builds can draw on the
        // providers held here.
        return ComponentBuilders.RetainedCBuilder(this)
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        // Each call creates a new ServiceCBuilder over this component.
        return ComponentBuilders.ServiceCBuilder(this)
    }

    // Hilt's fragment context fix: no @DisableFragmentGetContextFix binding is installed, so the set is empty.
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    // @JvmStatic exposes these accessors as static methods on AppComponent2 for Java callers. Each
    // one only returns the stored field, which is null when the constructor argument was left out.
    companion object {
        @JvmStatic
        fun getIdentityProvider(appComponent2: AppComponent2): Any? {
            return appComponent2.identityProvider
        }

        @JvmStatic
        fun getSettingsProvider(appComponent2: AppComponent2): Any? {
            return appComponent2.settingsProvider
        }
    }

    init {

        // Constructor arguments and selfComponent are stored before any provider is created. Every
        // provider below receives this, so the stored dependencies are already set when those
        // providers are built. The module instances after applicationContextModule are optional:
        // no provider reads them, and a caller that passes any does so by name.
        this.identityProvider = identityProvider
        // The two fields read by the companion accessors are among the first assigned.
        this.settingsProvider = settingsProvider
        // Set before the first wrapFlowProvider call, so a provider created below that reads
        // selfComponent finds it already set.
        this.selfComponent = this
        this.dependencyA = dependencyA
        this.dependencyC = dependencyC
        this.dependencyD = dependencyD
        this.dependencyE = dependencyE
        this.dependencyG = dependencyG
        this.dependencyH = dependencyH
        this.imageLoader = imageLoader
        this.dependencyJ = dependencyJ
        this.dependencyK = dependencyK
        this.dependencyL = dependencyL
        this.dependencyM = dependencyM
        this.dependencyN = dependencyN
        this.dependencyO = dependencyO
        this.dependencyP = dependencyP
        this.dependencyQ = dependencyQ
        this.dependencyR = dependencyR
        this.storageGateway = storageGateway
        this.dependencyT = dependencyT
        this.dependencyU = dependencyU
        this.dependencyV = dependencyV
        this.dependencyW = dependencyW
        this.networkClient = networkClient
        this.imageLoaderY = imageLoaderY
        this.dependencyZ = dependencyZ
        this.dependencyAa = dependencyAa
        this.dependencyBb = dependencyBb
        this.dependencyCc = dependencyCc
        this.dependencyDd = dependencyDd
        this.dependencyEe = dependencyEe
        this.dependencyFf = dependencyFf
        this.dependencyGg = dependencyGg
        this.dependencyHh = dependencyHh
        this.dependencyIi = dependencyIi
        this.dependencyJj = dependencyJj
        this.dependencyKk = dependencyKk
        this.dependencyLl = dependencyLl
        this.dependencyMm = dependencyMm
        this.dependencyNn = dependencyNn
        this.dependencyOo = dependencyOo
        this.dependencyPp = dependencyPp
        this.dependencyQq = dependencyQq
        this.dependencyRr = dependencyRr
        this.dependencySs = dependencySs
        // Last constructor argument copied; the provider creation below may start only after this
        // point.
        this.dependencyTt = dependencyTt

        // Create the binding providers; the profile provider is a delegate
        // whose target is set once the target provider exists.
        this.preferencesStoreProvider = BuilderUtils.wrapFlowProvider(this, 3)
        // Keys are not created in numeric order: key 2 comes after key 3. Each field's key comes
        // from its literal, so moving a line keeps its key. The DelegateFactory steps around key
        // 14 must keep their order.
        this.clientConfigProvider = BuilderUtils.wrapFlowProvider(this, 2)
        this.uuidPreferencesProvider = BuilderUtils.wrapFlowProvider(this, 5)
        this.chargingAccountIdPreferencesProvider = BuilderUtils.wrapFlowProvider(this, 6)
        this.preferredInformationPreferencesProvider = BuilderUtils.wrapFlowProvider(this, 7)
        this.commonRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 4)
        // Key 1 is created after keys 2 to 8, since creation order is not numeric.
        this.chargingStationApiProvider = BuilderUtils.wrapFlowProvider(this, 1)
        this.routeModeApiProvider = BuilderUtils.wrapFlowProvider(this, 8)
        this.googlePlacesApiProvider = BuilderUtils.wrapFlowProvider(this, 9)
        this.routeLocalDataSourceProvider = BuilderUtils.wrapFlowProvider(this, 10)
        this.sharedEventsProvider = BuilderUtils.wrapFlowProvider(this, 11)
        // Key 0 follows keys 1 to 11.
        this.chargingStationRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 0)
        this.resourcesProvider = BuilderUtils.wrapFlowProvider(this, 13)
        this.unitConverter = BuilderUtils.wrapFlowProvider(this, 12)
        this.profilesApiProvider = BuilderUtils.wrapFlowProvider(this, 16)
        this.profileRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 15)
        this.profileApiProvider = BuilderUtils.wrapFlowProvider(this, 19)
        this.profileDataSourceProvider = BuilderUtils.wrapFlowProvider(this, 18)
        this.profileMapperProvider = BuilderUtils.wrapFlowProvider(this, 17)
        this.b2bClientProvider = BuilderUtils.wrapFlowProvider(this, 22)
        this.b2bApiProvider = BuilderUtils.wrapFlowProvider(this, 21)
        this.b2bRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 20)
        this.velvoVexBlobStorageUrlProvider = BuilderUtils.wrapFlowProvider(this, 24)
        this.velvoVexLocalDataSourceProvider = BuilderUtils.wrapFlowProvider(this, 25)
        this.assetReaderProvider = BuilderUtils.wrapFlowProvider(this, 26)
        this.velvoVexRemoteDataSourceProvider = BuilderUtils.wrapFlowProvider(this, 27)
        this.velvoVexRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 23)
        this.themePreferencesProvider = BuilderUtils.wrapFlowProvider(this, 29)
        this.themeSystemConfiguratorProvider = BuilderUtils.wrapFlowProvider(this, 30)
        this.themeRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 28)
        this.pricePreferencesProvider = BuilderUtils.wrapFlowProvider(this, 32)
        this.filterConfigRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 31)
        this.tariffsApiProvider = BuilderUtils.wrapFlowProvider(this, 34)
        this.productsApiProvider = BuilderUtils.wrapFlowProvider(this, 35)
        this.tariffsRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 33)
        this.trackerProvider = BuilderUtils.wrapFlowProvider(this, 36)
        this.favoriteChargingLocationApiProvider = BuilderUtils.wrapFlowProvider(this, 38)
        this.favoriteChargingLocationsCacheProvider = BuilderUtils.wrapFlowProvider(this, 39)
        this.favoriteChargingLocationRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 37)
        // The holder exists from here on, but until setDelegate runs below, get() on it throws
        // IllegalStateException.
        this.profileProviderHolder = DelegateFactory()
        this.chargingLocationDatabaseProvider = BuilderUtils.wrapFlowProvider(this, 41)
        this.chargingLocationDetailsCacheProvider = BuilderUtils.wrapFlowProvider(this, 42)
        this.chargingLocationRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 40)
        // A local alias of the field, the same DelegateFactory object, used as the target of
        // setDelegate.
        val profileProviderDelegate = this.profileProviderHolder
        // This key 14 provider is held only in the local and is reached later solely through
        // profileProviderHolder; no field stores it directly.
        val profileProvider = BuilderUtils.wrapFlowProvider(this, 14)
        // The delegate may only be set once; setDelegate throws IllegalStateException otherwise.
        // After this line, get() on profileProviderHolder goes to the key 14 provider.
        // createProfileSource and createResourceAwareFormatter rely on that.
        DelegateFactory.setDelegate(profileProviderDelegate, profileProvider)
        // The first provider created once the delegate target has been set.
        this.binding43 = BuilderUtils.wrapFlowProvider(this, 43)
        this.settingsDaoProvider = BuilderUtils.wrapFlowProvider(this, 47)
        this.settingsRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 46)
        // Key 45 is created before key 44, which is stored in filterSearchState.
        this.filterManager = BuilderUtils.wrapFlowProvider(this, 45)
        this.filterSearchState = BuilderUtils.wrapFlowProvider(this, 44)
        this.appDatabaseProvider = BuilderUtils.wrapFlowProvider(this, 50)
        this.appDatabaseDaoProvider = BuilderUtils.wrapFlowProvider(this, 49)
        this.binding48 = BuilderUtils.wrapFlowProvider(this, 48)
        this.chargingStationsServiceProvider = BuilderUtils.wrapFlowProvider(this, 52)
        // Key 51, read as ChargingLocationSelector by createStatusReporter and createStatusMapper.
        this.deviceStatus = BuilderUtils.wrapFlowProvider(this, 51)
        this.dateConverter = BuilderUtils.wrapFlowProvider(this, 53)
        this.operatorApiProvider = BuilderUtils.wrapFlowProvider(this, 55)
        this.operatorFilterApiV2Provider = BuilderUtils.wrapFlowProvider(this, 56)
        this.operatorPreferencesProvider = BuilderUtils.wrapFlowProvider(this, 57)
        // Key 54 follows its neighbours 55 to 57 in creation order.
        this.operatorRepository = BuilderUtils.wrapFlowProvider(this, 54)
        this.delegatingDataSourceProvider = BuilderUtils.wrapFlowProvider(this, 58)
        // Key 59, shared by createOperatorCache and createMapSettingsPresenter.
        this.themeSettingsDelegateProvider = BuilderUtils.wrapFlowProvider(this, 59)
        this.binding60 = BuilderUtils.wrapFlowProvider(this, 60)
        this.sharedAppConfigProvider = BuilderUtils.wrapFlowProvider(this, 61)
        this.appSettingsStoreProvider = BuilderUtils.wrapFlowProvider(this, 63)
        this.migratingPreferencesProvider = BuilderUtils.wrapFlowProvider(this, 62)
        this.legalDocumentApiProvider = BuilderUtils.wrapFlowProvider(this, 65)
        this.legalDocumentRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 64)
        this.settingsDelegateProvider = BuilderUtils.wrapFlowProvider(this, 66)
        this.binding67 = BuilderUtils.wrapFlowProvider(this, 67)
        this.permissionsApiProvider = BuilderUtils.wrapFlowProvider(this, 70)
        this.ecoPermissionsDaoProvider = BuilderUtils.wrapFlowProvider(this, 71)
        this.ecoPermissionsRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 69)
        this.remoteConfigRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 72)
        this.binding68 = BuilderUtils.wrapFlowProvider(this, 68)
        // Key 73 is the last wrapFlowProvider call before the single SingleCheck line.
        this.remoteConfigProvider = BuilderUtils.wrapFlowProvider(this, 73)
        // Unlike every other key, 74 is built through SingleCheck.provider around a
        // SwitchingProvider, not through wrapFlowProvider. Keep that distinction if this line
        // moves.
        this.binding74 = SingleCheck.provider(SwitchingProvider(this, 74))
        this.identityApiProvider = BuilderUtils.wrapFlowProvider(this, 76)
        // Key 75 is created after key 76 and read by createOperatorRegistry.
        this.binding75 = BuilderUtils.wrapFlowProvider(this, 75)
        this.binding77 = BuilderUtils.wrapFlowProvider(this, 77)
        this.feedbackApiProvider = BuilderUtils.wrapFlowProvider(this, 79)
        this.feedbackRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 78)
        this.appScopeProvider = BuilderUtils.wrapFlowProvider(this, 80)
        this.pathHolderProvider = BuilderUtils.wrapFlowProvider(this, 81)
        this.deepLinkRouterProvider = BuilderUtils.wrapFlowProvider(this, 82)
        this.authClientProvider = BuilderUtils.wrapFlowProvider(this, 86)
        this.authApiProvider = BuilderUtils.wrapFlowProvider(this, 85)
        this.authRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 84)
        this.binding83 = BuilderUtils.wrapFlowProvider(this, 83)
        this.binding87 = BuilderUtils.wrapFlowProvider(this, 87)
        this.binding88 = BuilderUtils.wrapFlowProvider(this, 88)
        this.binding89 = BuilderUtils.wrapFlowProvider(this, 89)
        this.binding90 = BuilderUtils.wrapFlowProvider(this, 90)
        this.zendaVoApiProvider = BuilderUtils.wrapFlowProvider(this, 93)
        this.zendaVoRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 92)
        this.binding91 = BuilderUtils.wrapFlowProvider(this, 91)
        this.usersApiProvider = BuilderUtils.wrapFlowProvider(this, 96)
        this.usersRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 95)
        this.binding94 = BuilderUtils.wrapFlowProvider(this, 94)
        this.addressCheckApiProvider = BuilderUtils.wrapFlowProvider(this, 99)
        this.addressCheckRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 98)
        this.binding97 = BuilderUtils.wrapFlowProvider(this, 97)
        this.geoLocationRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 102)
        // Key 101 comes after key 102. This provider feeds all eight geolocation factory methods.
        this.geoLocationService = BuilderUtils.wrapFlowProvider(this, 101)
        // Key 103 feeds the four MarkerLoader-based factory methods.
        this.chargingLocationService = BuilderUtils.wrapFlowProvider(this, 103)
        this.sharedMapControllerProvider = BuilderUtils.wrapFlowProvider(this, 100)
        this.watchChargingLocationMarkersProvider = BuilderUtils.wrapFlowProvider(this, 105)
        this.publishChargingLocationMarkersProvider = BuilderUtils.wrapFlowProvider(this, 106)
        this.sharedSellaTorCameraProvider = BuilderUtils.wrapFlowProvider(this, 107)
        this.sellaTorEventBusProvider = BuilderUtils.wrapFlowProvider(this, 108)
        this.searchModeProvider = BuilderUtils.wrapFlowProvider(this, 104)
        this.placesClientProvider = BuilderUtils.wrapFlowProvider(this, 110)
        this.binding109 = BuilderUtils.wrapFlowProvider(this, 109)
        // Key 111 is stored as sellaTorMode. No binding111 field exists.
        this.sellaTorMode = BuilderUtils.wrapFlowProvider(this, 111)
        this.mapScaffoldModeProvider = BuilderUtils.wrapFlowProvider(this, 112)
        this.bottomSheetScaffoldEventBusProvider = BuilderUtils.wrapFlowProvider(this, 113)
        this.getRouteChargingLocationMarkersProvider = BuilderUtils.wrapFlowProvider(this, 115)
        this.routeEventBusProvider = BuilderUtils.wrapFlowProvider(this, 116)
        this.chargingLocationEventBusProvider = BuilderUtils.wrapFlowProvider(this, 117)
        this.publishRouteRealtimeUpdatesProvider = BuilderUtils.wrapFlowProvider(this, 118)
        this.binding114 = BuilderUtils.wrapFlowProvider(this, 114)
        this.binding119 = BuilderUtils.wrapFlowProvider(this, 119)
        this.orderApiProvider = BuilderUtils.wrapFlowProvider(this, 122)
        this.orderRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 121)
        this.binding120 = BuilderUtils.wrapFlowProvider(this, 120)
        this.binding123 = BuilderUtils.wrapFlowProvider(this, 123)
        this.autoChargeApiProvider = BuilderUtils.wrapFlowProvider(this, 126)
        this.autoChargeRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 125)
        this.binding124 = BuilderUtils.wrapFlowProvider(this, 124)
        this.chargingPointApiProvider = BuilderUtils.wrapFlowProvider(this, 128)
        this.appAttestationProvider = BuilderUtils.wrapFlowProvider(this, 129)
        this.binding127 = BuilderUtils.wrapFlowProvider(this, 127)
        this.aldeViaApiProvider = BuilderUtils.wrapFlowProvider(this, 132)
        this.aldeViaDataSourceProvider = BuilderUtils.wrapFlowProvider(this, 131)
        this.binding130 = BuilderUtils.wrapFlowProvider(this, 130)
        this.binding133 = BuilderUtils.wrapFlowProvider(this, 133)
        this.binding134 = BuilderUtils.wrapFlowProvider(this, 134)
        this.binding136 = BuilderUtils.wrapFlowProvider(this, 136)
        this.binding137 = BuilderUtils.wrapFlowProvider(this, 137)
        this.recommendationEventBusProvider = BuilderUtils.wrapFlowProvider(this, 138)
        // Key 135 is created after keys 136 to 138.
        this.binding135 = BuilderUtils.wrapFlowProvider(this, 135)
        this.binding140 = BuilderUtils.wrapFlowProvider(this, 140)
        this.binding141 = BuilderUtils.wrapFlowProvider(this, 141)
        this.paymentApiProvider = BuilderUtils.wrapFlowProvider(this, 144)
        this.paymentRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 143)
        this.binding142 = BuilderUtils.wrapFlowProvider(this, 142)
        this.engageContractApiProvider = BuilderUtils.wrapFlowProvider(this, 147)
        this.engageContractRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 146)
        this.binding145 = BuilderUtils.wrapFlowProvider(this, 145)
        this.noticeEventsProvider = BuilderUtils.wrapFlowProvider(this, 148)
        this.mobileAppConfigProvider = BuilderUtils.wrapFlowProvider(this, 149)
        this.brandedTelvoVanApiProvider = BuilderUtils.wrapFlowProvider(this, 151)
        this.binding150 = BuilderUtils.wrapFlowProvider(this, 150)
        this.helpBotClientProvider = BuilderUtils.wrapFlowProvider(this, 153)
        this.binding152 = BuilderUtils.wrapFlowProvider(this, 152)
        this.invoiceApiProvider = BuilderUtils.wrapFlowProvider(this, 156)
        this.invoiceDaoProvider = BuilderUtils.wrapFlowProvider(this, 157)
        this.invoiceRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 155)
        this.binding154 = BuilderUtils.wrapFlowProvider(this, 154)
        this.joinCodeApiProvider = BuilderUtils.wrapFlowProvider(this, 159)
        this.binding158 = BuilderUtils.wrapFlowProvider(this, 158)
        this.othersClientProvider = BuilderUtils.wrapFlowProvider(this, 162)
        this.othersApiProvider = BuilderUtils.wrapFlowProvider(this, 161)
        this.binding160 = BuilderUtils.wrapFlowProvider(this, 160)
        this.contractsApiProvider = BuilderUtils.wrapFlowProvider(this, 165)
        this.contractsRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 164)
        this.binding163 = BuilderUtils.wrapFlowProvider(this, 163)
        this.vouchersAndCreditApiProvider = BuilderUtils.wrapFlowProvider(this, 168)
        this.vouchersAndCreditRepositoryProvider = BuilderUtils.wrapFlowProvider(this, 167)
        this.binding166 = BuilderUtils.wrapFlowProvider(this, 166)
        this.binding169 = BuilderUtils.wrapFlowProvider(this, 169)
        // Key 170 is the highest key and the last provider created; init ends here.
        this.binding170 = BuilderUtils.wrapFlowProvider(this, 170)
    }
}

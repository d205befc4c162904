package app.injection

import providers.DelegateFactory
import providers.ProviderUtils
import providers.ScopedProvider
import androidx.lifecycle.m1_2
import app.bridge.DelegateHolder
import app.camera.bridge.CameraBridge
import app.camera3.MiscHelpers
import app.car.favorites.FavoritesDependencies
import app.car.session.CarSessionDependencies
import app.carsearch.CarSearchDependencies
import app.charge.ChargingLocationSelector
import sellator.MarkerFilter
import sellator.MarkerLoader
import app.sellator.recommendation.LambdaSupplier
import app.chargingstations.FavoritesFunction
import app.checkout2.ProfileSyncManager
import app.collector.SessionCollector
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
import app.work.HttpStack
import charging.ChargingDataFlow
import charging.ChargingSyncRunner
import charging.map.ChargingSessionHolder
import com.bumptech.glide.c_2
import com.google.gson.Gson
import modules.SimpleProvider
import identity.IdentityRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import json.GsonAdapter
import nearbystations.NearbyStationsDependencies
import operator.OperatorFilterRepository
import storage.StorageGateway
import airship.setup.AirshipBootstrap
import permissions.PermissionSettingsScreens
import chargingfeature.ChargingDependencies
import features.FeatureDependencies
import features.ScreenDependencies
import maps.MapDependencies

/**
 * Dependency container that implements the feature dependency interfaces.
 *
 * Constructor arguments are stored as fields; the binding providers are created
 * once in the init block through [BuilderUtils.wrapFlowProvider].
 */
class AppComponent2(
    dependencyBb: c_2,
    dependencyL: AirshipBootstrap,
    storageGateway: StorageGateway,
    identityProvider: component.AppComponent,
    imageLoaderY: c_2,
    dependencyGg: c_2,
    imageLoader: c_2,
    dependencyNn: c_2,
    dependencyIi: SimpleProvider,
    dependencyZ: SimpleProvider,
    dependencyN: SimpleProvider,
    dependencyCc: SimpleProvider,
    dependencyHh: SimpleProvider,
    dependencyJj: SimpleProvider,
    dependencyA: SimpleProvider,
    dependencyE: HttpStack,
    dependencyC: SimpleProvider,
    dependencySs: SimpleProvider,
    dependencyQ: SimpleProvider,
    dependencyU: SimpleProvider,
    dependencyLl: SimpleProvider,
    dependencyMm: SimpleProvider,
    dependencyW: SimpleProvider,
    unusedA: SimpleProvider,
    dependencyO: SimpleProvider,
    dependencyDd: SimpleProvider,
    dependencyOo: SimpleProvider,
    dependencyV: SimpleProvider,
    dependencyPp: SimpleProvider,
    unusedE0: MiscHelpers,
    dependencyQq: SimpleProvider,
    dependencyT: SimpleProvider,
    dependencyEe: SimpleProvider,
    dependencyR: SimpleProvider,
    dependencyFf: SimpleProvider,
    dependencyRr: SimpleProvider,
    dependencyJ: SimpleProvider,
    dependencyKk: SimpleProvider,
    dependencyH: SimpleProvider,
    dependencyG: AirshipBootstrap,
    settingsProvider: HttpStack,
    dependencyP: AirshipBootstrap,
    dependencyD: AirshipBootstrap,
    dependencyM: AirshipBootstrap,
    dependencyK: AirshipBootstrap,
    networkClient: MiscHelpers,
    dependencyAa: AirshipBootstrap,
    unusedB: AirshipBootstrap,
    dependencyTt: AirshipBootstrap
) : FavoritesDependencies, AppComponent, NearbyStationsDependencies, CarSearchDependencies, CarSessionDependencies, ComponentDependencies, ChargingDependencies, ScreenDependencies, FeatureDependencies, MapDependencies {
    // Every field below is assigned only in the init block. @JvmField exposes each as a plain
    // public field with no getter, so Java callers and the companion getters read it directly.
    @JvmField val identityProvider: component.AppComponent
    @JvmField val settingsProvider: HttpStack
    @JvmField val storageGateway: StorageGateway
    @JvmField val imageLoader: c_2
    @JvmField val imageLoaderY: c_2
    @JvmField val networkClient: MiscHelpers
    // Always this very instance; it is set before any provider is created.
    @JvmField val selfComponent: AppComponent2
    @JvmField val dependencyA: SimpleProvider
    @JvmField val dependencyC: SimpleProvider
    @JvmField val dependencyD: AirshipBootstrap
    @JvmField val dependencyE: HttpStack
    @JvmField val dependencyG: AirshipBootstrap
    @JvmField val dependencyH: SimpleProvider
    @JvmField val dependencyJ: SimpleProvider
    @JvmField val dependencyK: AirshipBootstrap
    @JvmField val dependencyL: AirshipBootstrap
    @JvmField val dependencyM: AirshipBootstrap
    @JvmField val dependencyN: SimpleProvider
    @JvmField val dependencyO: SimpleProvider
    @JvmField val dependencyP: AirshipBootstrap
    @JvmField val dependencyQ: SimpleProvider
    @JvmField val dependencyR: SimpleProvider
    @JvmField val dependencyT: SimpleProvider
    @JvmField val dependencyU: SimpleProvider
    @JvmField val dependencyV: SimpleProvider
    @JvmField val dependencyW: SimpleProvider
    @JvmField val dependencyZ: SimpleProvider
    @JvmField val dependencyAa: AirshipBootstrap
    @JvmField val dependencyBb: c_2
    @JvmField val dependencyCc: SimpleProvider
    @JvmField val dependencyDd: SimpleProvider
    @JvmField val dependencyEe: SimpleProvider
    @JvmField val dependencyFf: SimpleProvider
    @JvmField val dependencyGg: c_2
    @JvmField val dependencyHh: SimpleProvider
    @JvmField val dependencyIi: SimpleProvider
    @JvmField val dependencyJj: SimpleProvider
    @JvmField val dependencyKk: SimpleProvider
    @JvmField val dependencyLl: SimpleProvider
    @JvmField val dependencyMm: SimpleProvider
    @JvmField val dependencyNn: c_2
    @JvmField val dependencyOo: SimpleProvider
    @JvmField val dependencyPp: SimpleProvider
    @JvmField val dependencyQq: SimpleProvider
    @JvmField val dependencyRr: SimpleProvider
    @JvmField val dependencySs: SimpleProvider
    @JvmField val dependencyTt: AirshipBootstrap

    // Providers created in the init block, named after their binding key.
    @JvmField val deviceStatus: ScopedProvider
    @JvmField val filterSearchState: ScopedProvider
    @JvmField val filterManager: ScopedProvider
    @JvmField val profileProviderHolder: DelegateFactory
    @JvmField val operatorRepository: ScopedProvider
    @JvmField val chargingLocationService: ScopedProvider
    @JvmField val geoLocationService: ScopedProvider
    @JvmField val dateConverter: ScopedProvider
    @JvmField val unitConverter: ScopedProvider
    @JvmField val resourcesProvider: ScopedProvider
    @JvmField val globalAccountEventBus: ScopedProvider
    @JvmField val mobCoreSettings: ScopedProvider
    // For each bindingN field, N is the key passed to wrapFlowProvider. The named fields carry
    // these keys: mobCoreSettings 3, globalAccountEventBus 11, unitConverter 12, resourcesProvider
    // 13, profileProviderHolder (delegating to 14), filterSearchState 44, filterManager 45,
    // deviceStatus 51, dateConverter 53, operatorRepository 54, geoLocationService 101,
    // chargingLocationService 103, sellaTorMode 111.
    @JvmField val binding0: ScopedProvider
    @JvmField val binding1: ScopedProvider
    @JvmField val binding10: ScopedProvider
    @JvmField val binding15: ScopedProvider
    @JvmField val binding16: ScopedProvider
    @JvmField val binding17: ScopedProvider
    @JvmField val binding18: ScopedProvider
    @JvmField val binding19: ScopedProvider
    @JvmField val binding2: ScopedProvider
    @JvmField val binding20: ScopedProvider
    @JvmField val binding21: ScopedProvider
    @JvmField val binding22: ScopedProvider
    @JvmField val binding23: ScopedProvider
    @JvmField val binding24: ScopedProvider
    @JvmField val binding25: ScopedProvider
    @JvmField val binding26: ScopedProvider
    @JvmField val binding27: ScopedProvider
    @JvmField val binding28: ScopedProvider
    @JvmField val binding29: ScopedProvider
    @JvmField val binding30: ScopedProvider
    @JvmField val binding31: ScopedProvider
    @JvmField val binding32: ScopedProvider
    @JvmField val binding33: ScopedProvider
    @JvmField val binding34: ScopedProvider
    @JvmField val binding35: ScopedProvider
    @JvmField val binding36: ScopedProvider
    @JvmField val binding37: ScopedProvider
    @JvmField val binding38: ScopedProvider
    @JvmField val binding39: ScopedProvider
    @JvmField val binding4: ScopedProvider
    @JvmField val binding40: ScopedProvider
    @JvmField val binding41: ScopedProvider
    @JvmField val binding42: ScopedProvider
    @JvmField val binding43: ScopedProvider
    @JvmField val binding46: ScopedProvider
    @JvmField val binding47: ScopedProvider
    @JvmField val binding48: ScopedProvider
    @JvmField val binding49: ScopedProvider
    @JvmField val binding5: ScopedProvider
    @JvmField val binding50: ScopedProvider
    @JvmField val binding52: ScopedProvider
    @JvmField val binding55: ScopedProvider
    @JvmField val binding56: ScopedProvider
    @JvmField val binding57: ScopedProvider
    @JvmField val binding58: ScopedProvider
    @JvmField val binding59: ScopedProvider
    @JvmField val binding6: ScopedProvider
    @JvmField val binding60: ScopedProvider
    @JvmField val binding61: ScopedProvider
    @JvmField val binding62: ScopedProvider
    @JvmField val binding63: ScopedProvider
    @JvmField val binding64: ScopedProvider
    @JvmField val binding65: ScopedProvider
    @JvmField val binding66: ScopedProvider
    @JvmField val binding67: ScopedProvider
    @JvmField val binding68: ScopedProvider
    @JvmField val binding69: ScopedProvider
    @JvmField val binding7: ScopedProvider
    @JvmField val binding70: ScopedProvider
    @JvmField val binding71: ScopedProvider
    @JvmField val binding72: ScopedProvider
    @JvmField val binding73: ScopedProvider
    @JvmField val binding74: ScopedProvider
    @JvmField val binding75: ScopedProvider
    @JvmField val binding76: ScopedProvider
    @JvmField val binding77: ScopedProvider
    @JvmField val binding78: ScopedProvider
    @JvmField val binding79: ScopedProvider
    @JvmField val binding8: ScopedProvider
    @JvmField val binding80: ScopedProvider
    @JvmField val binding81: ScopedProvider
    @JvmField val binding82: ScopedProvider
    @JvmField val binding83: ScopedProvider
    @JvmField val binding84: ScopedProvider
    @JvmField val binding85: ScopedProvider
    @JvmField val binding86: ScopedProvider
    @JvmField val binding87: ScopedProvider
    @JvmField val binding88: ScopedProvider
    @JvmField val binding89: ScopedProvider
    @JvmField val binding9: ScopedProvider
    @JvmField val binding90: ScopedProvider
    @JvmField val binding91: ScopedProvider
    @JvmField val binding92: ScopedProvider
    @JvmField val binding93: ScopedProvider
    @JvmField val binding94: ScopedProvider
    @JvmField val binding95: ScopedProvider
    @JvmField val binding96: ScopedProvider
    @JvmField val binding97: ScopedProvider
    @JvmField val binding98: ScopedProvider
    @JvmField val binding99: ScopedProvider
    @JvmField val binding100: ScopedProvider
    @JvmField val binding101: ScopedProvider
    @JvmField val binding102: ScopedProvider
    @JvmField val binding103: ScopedProvider
    @JvmField val binding104: ScopedProvider
    @JvmField val binding105: ScopedProvider
    @JvmField val binding106: ScopedProvider
    @JvmField val binding107: ScopedProvider
    @JvmField val binding108: ScopedProvider
    @JvmField val binding109: ScopedProvider
    @JvmField val binding110: ScopedProvider
    // Holds key 111, not a bindingN name. createResourceAwareFormatter reads it as a
    // ChargingSessionHolder.
    @JvmField val sellaTorMode: ScopedProvider
    @JvmField val binding112: ScopedProvider
    @JvmField val binding113: ScopedProvider
    @JvmField val binding114: ScopedProvider
    @JvmField val binding115: ScopedProvider
    @JvmField val binding116: ScopedProvider
    @JvmField val binding117: ScopedProvider
    @JvmField val binding118: ScopedProvider
    @JvmField val binding119: ScopedProvider
    @JvmField val binding120: ScopedProvider
    @JvmField val binding121: ScopedProvider
    @JvmField val binding122: ScopedProvider
    @JvmField val binding123: ScopedProvider
    @JvmField val binding124: ScopedProvider
    @JvmField val binding125: ScopedProvider
    @JvmField val binding126: ScopedProvider
    @JvmField val binding127: ScopedProvider
    @JvmField val binding128: ScopedProvider
    @JvmField val binding129: ScopedProvider
    @JvmField val binding130: ScopedProvider
    @JvmField val binding131: ScopedProvider
    @JvmField val binding132: ScopedProvider
    @JvmField val binding133: ScopedProvider
    @JvmField val binding134: ScopedProvider
    @JvmField val binding135: ScopedProvider
    @JvmField val binding136: ScopedProvider
    @JvmField val binding137: ScopedProvider
    @JvmField val binding138: ScopedProvider
    @JvmField val binding139: ScopedProvider
    @JvmField val binding140: ScopedProvider
    @JvmField val binding141: ScopedProvider
    @JvmField val binding142: ScopedProvider
    @JvmField val binding143: ScopedProvider
    @JvmField val binding144: ScopedProvider
    @JvmField val binding145: ScopedProvider
    @JvmField val binding146: ScopedProvider
    @JvmField val binding147: ScopedProvider
    @JvmField val binding148: ScopedProvider
    @JvmField val binding149: ScopedProvider
    @JvmField val binding150: ScopedProvider
    @JvmField val binding151: ScopedProvider
    @JvmField val binding152: ScopedProvider
    @JvmField val binding153: ScopedProvider
    @JvmField val binding154: ScopedProvider
    @JvmField val binding155: ScopedProvider
    @JvmField val binding156: ScopedProvider
    @JvmField val binding157: ScopedProvider
    @JvmField val binding158: ScopedProvider
    @JvmField val binding159: ScopedProvider
    @JvmField val binding160: ScopedProvider
    @JvmField val binding161: ScopedProvider
    @JvmField val binding162: ScopedProvider
    @JvmField val binding163: ScopedProvider
    @JvmField val binding164: ScopedProvider
    @JvmField val binding165: ScopedProvider
    @JvmField val binding166: ScopedProvider
    @JvmField val binding167: ScopedProvider
    @JvmField val binding168: ScopedProvider
    @JvmField val binding169: ScopedProvider
    @JvmField val binding170: ScopedProvider

    // ---- factory methods ----

    override fun createFilterCache(): FilterSelectionApplier {
        // Each call builds a new applier. Every "get() as X" in these methods is an unchecked
        // cast, so a binding that yields another type fails here with ClassCastException rather
        // than at construction.
        return FilterSelectionApplier(filterManager.get() as FilterStateHolder, 3)
    }

    // Key 103 is also read by createChargingSessionCache, createChargingNotifier and
    // createOperatorChargingMapper, each expecting a MarkerLoader.
    override fun createChargingSessionStore(): LocationServiceHolder {
        return LocationServiceHolder(chargingLocationService.get() as MarkerLoader, 1)
    }

    // Same body as createFilterResolver. Both return a new FilterPowerSetter over the key 45
    // holder on every call.
    override fun createFilterBuilder(): FilterPowerSetter {
        return FilterPowerSetter(filterManager.get() as FilterStateHolder, 0.toByte())
    }

    // secondary holds whatever getFilter() returned at this call. Later changes to the holder's
    // filter are not copied into this bridge.
    override fun createFilterState(): CameraBridge {
        val filterStateHolder = filterManager.get() as FilterStateHolder
        val cameraBridge = CameraBridge()
        cameraBridge.primary = filterStateHolder
        cameraBridge.secondary = filterStateHolder.getFilter()
        return cameraBridge
    }

    override fun createFilterResolver(): FilterPowerSetter {
        return FilterPowerSetter(filterManager.get() as FilterStateHolder, 0.toByte())
    }

    // Returns the provider's value itself, not a new wrapper, unlike the create methods.
    override fun getFilterSearchState(): FilterManagerHolder {
        return filterSearchState.get() as FilterManagerHolder
    }

    // A new Gson with default settings is built on every call, so no two publishers share one
    // instance.
    override fun createAccountEventPublisher(): TaggedHolder {
        return TaggedHolder(8, Gson(), globalAccountEventBus.get() as SharedEvents)
    }

    // binding31 must yield a PricePreferencesHolder, or the cast throws.
    override fun createFilterConfigurator(): FilterConfigurator {
        return FilterConfigurator(binding31.get() as PricePreferencesHolder, 14)
    }

    // A new default Gson per call, as in createAccountEventPublisher.
    override fun createGsonConverter(): GsonAdapter {
        return GsonAdapter(Gson())
    }

    // createGeoLocationHelper, createGeoLocationSource, createGeoLocationReader and
    // createGeoLocationProvider have identical bodies. Each returns a new ProviderHolder over the
    // key 101 value.
    override fun createGeoLocationHelper(): ProviderHolder {
        return ProviderHolder(geoLocationService.get() as LocationPermissionUseCase)
    }

    override fun createGeoLocationSource(): ProviderHolder {
        return ProviderHolder(geoLocationService.get() as LocationPermissionUseCase)
    }

    override fun createGeoLocationReader(): ProviderHolder {
        return ProviderHolder(geoLocationService.get() as LocationPermissionUseCase)
    }

    // createGeoLocationMonitor, createGeoLocationTracker and createGeoLocationUpdater have
    // identical bodies. Each returns a new LocationStatus over the key 101 value.
    override fun createGeoLocationMonitor(): LocationStatus {
        return LocationStatus(geoLocationService.get() as LocationPermissionUseCase)
    }

    override fun createGeoLocationTracker(): LocationStatus {
        return LocationStatus(geoLocationService.get() as LocationPermissionUseCase)
    }

    override fun createGeoLocationUpdater(): LocationStatus {
        return LocationStatus(geoLocationService.get() as LocationPermissionUseCase)
    }

    override fun createGeoLocationProvider(): ProviderHolder {
        return ProviderHolder(geoLocationService.get() as LocationPermissionUseCase)
    }

    // createMapSettingsCache is called here, so each handler gets a new DeepLinkResolver rather
    // than a shared one. mobCoreSettings holds key 3.
    override fun createMobCoreHandler(): SessionCollector {
        return SessionCollector(createMapSettingsCache(), LambdaSupplier(mobCoreSettings.get() as PreferencesStore, 12))
    }

    // unitConverter holds key 12. createResourceAwareFormatter casts it to the same type.
    override fun getUnitConverter(): PriceFormatter {
        return unitConverter.get() as PriceFormatter
    }

    // The arguments are resolved left to right: keys 13, 12 and 53, then key 14 through the
    // delegate, then key 111. A failing cast on any of them aborts the call before m1_2 is built.
    override fun createResourceAwareFormatter(): m1_2 {
        return m1_2(
            resourcesProvider.get() as StringResources,
            unitConverter.get() as PriceFormatter,
            dateConverter.get() as DateConverter,
            profileProviderHolder.get() as ProfileSyncManager,
            sellaTorMode.get() as ChargingSessionHolder,
            2
        )
    }

    // Dispatchers.IO is one shared dispatcher, so every call returns the same instance.
    override fun getIoDispatcher(): CoroutineDispatcher {
        val io = Dispatchers.IO
        PermissionSettingsScreens.checkNotNullProvision(io)
        return io
    }

    // Reads key 14 through profileProviderHolder, the DelegateFactory. The delegate is set in
    // init, so calling this is only valid after construction has finished.
    override fun createProfileSource(): MarkerFilter {
        return MarkerFilter(profileProviderHolder.get() as ProfileSyncManager, 1)
    }

    // Same key 103 service as createChargingSessionStore, but wrapped in a ChargingLocationCall.
    override fun createChargingSessionCache(): ChargingLocationCall {
        return ChargingLocationCall(chargingLocationService.get() as MarkerLoader, 0)
    }

    // Differs from createStatusMapper only in the second argument: 2 here, 0 there.
    override fun createStatusReporter(): FavoritesFunction {
        return FavoritesFunction(deviceStatus.get() as ChargingLocationSelector, 2)
    }

    override fun createStatusMapper(): FavoritesFunction {
        return FavoritesFunction(deviceStatus.get() as ChargingLocationSelector, 0)
    }

    // Goes through createOperatorRegistry, so each summary wraps its own new ChargingSyncRunner.
    override fun createOperatorSummary(): MixedComponent {
        return MixedComponent(createOperatorRegistry())
    }

    // Shares binding59 with createMapSettingsCache and createMapSettingsPresenter, which all cast
    // it to ThemeSettingsDelegate.
    override fun createOperatorCache(): ChargingDataFlow {
        return ChargingDataFlow(binding59.get() as ThemeSettingsDelegate)
    }

    // Built from bindings 75 and 77, resolved in that order. createOperatorChargingMapper builds
    // the same type from keys 54 and 103.
    override fun createOperatorRegistry(): ChargingSyncRunner {
        return ChargingSyncRunner(
            binding75.get() as IdentityRepository,
            binding77.get() as PermissionSync
        )
    }

    // operatorRepository holds key 54.
    override fun createOperatorBridge(): TaggedDelegate {
        return TaggedDelegate(operatorRepository.get() as OperatorFilterRepository, 13)
    }

    override fun createChargingNotifier(): DelegateHolder {
        return DelegateHolder(chargingLocationService.get() as MarkerLoader, 19)
    }

    // Resolves key 54 before key 103.
    override fun createOperatorChargingMapper(): ChargingSyncRunner {
        return ChargingSyncRunner(
            operatorRepository.get() as OperatorFilterRepository,
            chargingLocationService.get() as MarkerLoader
        )
    }

    // Returns a new resolver on each call. createMobCoreHandler depends on it.
    override fun createMapSettingsCache(): DeepLinkResolver {
        return DeepLinkResolver(binding59.get() as ThemeSettingsDelegate)
    }

    // Resolves binding58 before binding59.
    override fun createMapSettingsPresenter(): PrineNoUseCase {
        return PrineNoUseCase(
            binding58.get() as DelegatingDataSource,
            binding59.get() as ThemeSettingsDelegate
        )
    }

    // Another fresh wrapper over the key 101 value, as in the geo location methods above.
    override fun createGeoLocationAdapter(): TypedHolder {
        return TypedHolder(geoLocationService.get() as LocationPermissionUseCase)
    }

    companion object {
        @JvmStatic
        fun getIdentityProvider(appComponent2: AppComponent2): component.AppComponent {
            return appComponent2.identityProvider
        }

        @JvmStatic
        fun getSettingsProvider(appComponent2: AppComponent2): HttpStack {
            return appComponent2.settingsProvider
        }
    }

    init {

        // Constructor arguments and selfComponent are stored before any provider is created. Every
        // provider below receives this, so the stored dependencies are already set when those
        // providers are built. Many parameters share one type, such as SimpleProvider and
        // AirshipBootstrap, so two swapped positional arguments still compile. Callers are better
        // off passing them by name.
        this.identityProvider = identityProvider
        this.settingsProvider = settingsProvider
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
        this.dependencyTt = dependencyTt

        // Create the binding providers; the profile provider is a delegate
        // whose target is set once the target provider exists.
        this.mobCoreSettings = BuilderUtils.wrapFlowProvider(this, 3)
        // Providers are not created in key order. Each receives this while later fields are still
        // unassigned, and a provider that read such a field during creation would see null. Keep
        // the sequence unless every dependency is known. Each key from 0 to 170 is used exactly
        // once in this block.
        this.binding2 = BuilderUtils.wrapFlowProvider(this, 2)
        this.binding5 = BuilderUtils.wrapFlowProvider(this, 5)
        this.binding6 = BuilderUtils.wrapFlowProvider(this, 6)
        this.binding7 = BuilderUtils.wrapFlowProvider(this, 7)
        this.binding4 = BuilderUtils.wrapFlowProvider(this, 4)
        this.binding1 = BuilderUtils.wrapFlowProvider(this, 1)
        this.binding8 = BuilderUtils.wrapFlowProvider(this, 8)
        this.binding9 = BuilderUtils.wrapFlowProvider(this, 9)
        this.binding10 = BuilderUtils.wrapFlowProvider(this, 10)
        this.globalAccountEventBus = BuilderUtils.wrapFlowProvider(this, 11)
        this.binding0 = BuilderUtils.wrapFlowProvider(this, 0)
        this.resourcesProvider = BuilderUtils.wrapFlowProvider(this, 13)
        this.unitConverter = BuilderUtils.wrapFlowProvider(this, 12)
        this.binding16 = BuilderUtils.wrapFlowProvider(this, 16)
        this.binding15 = BuilderUtils.wrapFlowProvider(this, 15)
        this.binding19 = BuilderUtils.wrapFlowProvider(this, 19)
        this.binding18 = BuilderUtils.wrapFlowProvider(this, 18)
        this.binding17 = BuilderUtils.wrapFlowProvider(this, 17)
        this.binding22 = BuilderUtils.wrapFlowProvider(this, 22)
        this.binding21 = BuilderUtils.wrapFlowProvider(this, 21)
        this.binding20 = BuilderUtils.wrapFlowProvider(this, 20)
        this.binding24 = BuilderUtils.wrapFlowProvider(this, 24)
        this.binding25 = BuilderUtils.wrapFlowProvider(this, 25)
        this.binding26 = BuilderUtils.wrapFlowProvider(this, 26)
        this.binding27 = BuilderUtils.wrapFlowProvider(this, 27)
        this.binding23 = BuilderUtils.wrapFlowProvider(this, 23)
        this.binding29 = BuilderUtils.wrapFlowProvider(this, 29)
        this.binding30 = BuilderUtils.wrapFlowProvider(this, 30)
        this.binding28 = BuilderUtils.wrapFlowProvider(this, 28)
        this.binding32 = BuilderUtils.wrapFlowProvider(this, 32)
        this.binding31 = BuilderUtils.wrapFlowProvider(this, 31)
        this.binding34 = BuilderUtils.wrapFlowProvider(this, 34)
        this.binding35 = BuilderUtils.wrapFlowProvider(this, 35)
        this.binding33 = BuilderUtils.wrapFlowProvider(this, 33)
        this.binding36 = BuilderUtils.wrapFlowProvider(this, 36)
        this.binding38 = BuilderUtils.wrapFlowProvider(this, 38)
        this.binding39 = BuilderUtils.wrapFlowProvider(this, 39)
        this.binding37 = BuilderUtils.wrapFlowProvider(this, 37)
        // The DelegateFactory is created before its target, key 14. Providers built between here
        // and the assignment below can then already hold a reference to it.
        this.profileProviderHolder = DelegateFactory()
        this.binding41 = BuilderUtils.wrapFlowProvider(this, 41)
        this.binding42 = BuilderUtils.wrapFlowProvider(this, 42)
        this.binding40 = BuilderUtils.wrapFlowProvider(this, 40)
        // Key 14 is not stored in any field of its own. It is reached only through
        // profileProviderHolder.
        val profileProviderDelegate = this.profileProviderHolder
        val profileProvider = BuilderUtils.wrapFlowProvider(this, 14)
        // The delegate may only be set once.
        if (profileProviderDelegate.delegate != null) {
            throw IllegalStateException()
        }
        // After this line, get() on profileProviderHolder goes to the key 14 provider.
        // createProfileSource and createResourceAwareFormatter rely on that.
        profileProviderDelegate.delegate = profileProvider
        this.binding43 = BuilderUtils.wrapFlowProvider(this, 43)
        this.binding47 = BuilderUtils.wrapFlowProvider(this, 47)
        this.binding46 = BuilderUtils.wrapFlowProvider(this, 46)
        // filterManager holds key 45 and filterSearchState holds key 44. Both are created after
        // the delegate is wired.
        this.filterManager = BuilderUtils.wrapFlowProvider(this, 45)
        this.filterSearchState = BuilderUtils.wrapFlowProvider(this, 44)
        this.binding50 = BuilderUtils.wrapFlowProvider(this, 50)
        this.binding49 = BuilderUtils.wrapFlowProvider(this, 49)
        this.binding48 = BuilderUtils.wrapFlowProvider(this, 48)
        this.binding52 = BuilderUtils.wrapFlowProvider(this, 52)
        // deviceStatus holds key 51. The status methods cast it to ChargingLocationSelector.
        this.deviceStatus = BuilderUtils.wrapFlowProvider(this, 51)
        this.dateConverter = BuilderUtils.wrapFlowProvider(this, 53)
        this.binding55 = BuilderUtils.wrapFlowProvider(this, 55)
        this.binding56 = BuilderUtils.wrapFlowProvider(this, 56)
        this.binding57 = BuilderUtils.wrapFlowProvider(this, 57)
        // operatorRepository holds key 54. It is created after bindings 55 to 57, like other
        // out-of-order keys in this block.
        this.operatorRepository = BuilderUtils.wrapFlowProvider(this, 54)
        this.binding58 = BuilderUtils.wrapFlowProvider(this, 58)
        this.binding59 = BuilderUtils.wrapFlowProvider(this, 59)
        this.binding60 = BuilderUtils.wrapFlowProvider(this, 60)
        this.binding61 = BuilderUtils.wrapFlowProvider(this, 61)
        this.binding63 = BuilderUtils.wrapFlowProvider(this, 63)
        this.binding62 = BuilderUtils.wrapFlowProvider(this, 62)
        this.binding65 = BuilderUtils.wrapFlowProvider(this, 65)
        this.binding64 = BuilderUtils.wrapFlowProvider(this, 64)
        this.binding66 = BuilderUtils.wrapFlowProvider(this, 66)
        this.binding67 = BuilderUtils.wrapFlowProvider(this, 67)
        this.binding70 = BuilderUtils.wrapFlowProvider(this, 70)
        this.binding71 = BuilderUtils.wrapFlowProvider(this, 71)
        this.binding69 = BuilderUtils.wrapFlowProvider(this, 69)
        this.binding72 = BuilderUtils.wrapFlowProvider(this, 72)
        this.binding68 = BuilderUtils.wrapFlowProvider(this, 68)
        this.binding73 = BuilderUtils.wrapFlowProvider(this, 73)
        // Unlike every other key, 74 is built through ProviderUtils.provider around a
        // SwitchingProvider, not through wrapFlowProvider. Keep that distinction if this line
        // moves.
        this.binding74 = ProviderUtils.provider(SwitchingProvider(this, 74))
        this.binding76 = BuilderUtils.wrapFlowProvider(this, 76)
        this.binding75 = BuilderUtils.wrapFlowProvider(this, 75)
        this.binding77 = BuilderUtils.wrapFlowProvider(this, 77)
        this.binding79 = BuilderUtils.wrapFlowProvider(this, 79)
        this.binding78 = BuilderUtils.wrapFlowProvider(this, 78)
        this.binding80 = BuilderUtils.wrapFlowProvider(this, 80)
        this.binding81 = BuilderUtils.wrapFlowProvider(this, 81)
        this.binding82 = BuilderUtils.wrapFlowProvider(this, 82)
        this.binding86 = BuilderUtils.wrapFlowProvider(this, 86)
        this.binding85 = BuilderUtils.wrapFlowProvider(this, 85)
        this.binding84 = BuilderUtils.wrapFlowProvider(this, 84)
        this.binding83 = BuilderUtils.wrapFlowProvider(this, 83)
        this.binding87 = BuilderUtils.wrapFlowProvider(this, 87)
        this.binding88 = BuilderUtils.wrapFlowProvider(this, 88)
        this.binding89 = BuilderUtils.wrapFlowProvider(this, 89)
        this.binding90 = BuilderUtils.wrapFlowProvider(this, 90)
        this.binding93 = BuilderUtils.wrapFlowProvider(this, 93)
        this.binding92 = BuilderUtils.wrapFlowProvider(this, 92)
        this.binding91 = BuilderUtils.wrapFlowProvider(this, 91)
        this.binding96 = BuilderUtils.wrapFlowProvider(this, 96)
        this.binding95 = BuilderUtils.wrapFlowProvider(this, 95)
        this.binding94 = BuilderUtils.wrapFlowProvider(this, 94)
        this.binding99 = BuilderUtils.wrapFlowProvider(this, 99)
        this.binding98 = BuilderUtils.wrapFlowProvider(this, 98)
        this.binding97 = BuilderUtils.wrapFlowProvider(this, 97)
        this.binding102 = BuilderUtils.wrapFlowProvider(this, 102)
        // geoLocationService (key 101) and chargingLocationService (key 103) are created between
        // bindings 102 and 100. Many factory methods cast them to LocationPermissionUseCase and
        // MarkerLoader.
        this.geoLocationService = BuilderUtils.wrapFlowProvider(this, 101)
        this.chargingLocationService = BuilderUtils.wrapFlowProvider(this, 103)
        this.binding100 = BuilderUtils.wrapFlowProvider(this, 100)
        this.binding105 = BuilderUtils.wrapFlowProvider(this, 105)
        this.binding106 = BuilderUtils.wrapFlowProvider(this, 106)
        this.binding107 = BuilderUtils.wrapFlowProvider(this, 107)
        this.binding108 = BuilderUtils.wrapFlowProvider(this, 108)
        this.binding104 = BuilderUtils.wrapFlowProvider(this, 104)
        this.binding110 = BuilderUtils.wrapFlowProvider(this, 110)
        this.binding109 = BuilderUtils.wrapFlowProvider(this, 109)
        // Key 111 is stored as sellaTorMode. No binding111 field exists.
        this.sellaTorMode = BuilderUtils.wrapFlowProvider(this, 111)
        this.binding112 = BuilderUtils.wrapFlowProvider(this, 112)
        this.binding113 = BuilderUtils.wrapFlowProvider(this, 113)
        this.binding115 = BuilderUtils.wrapFlowProvider(this, 115)
        this.binding116 = BuilderUtils.wrapFlowProvider(this, 116)
        this.binding117 = BuilderUtils.wrapFlowProvider(this, 117)
        this.binding118 = BuilderUtils.wrapFlowProvider(this, 118)
        this.binding114 = BuilderUtils.wrapFlowProvider(this, 114)
        this.binding119 = BuilderUtils.wrapFlowProvider(this, 119)
        this.binding122 = BuilderUtils.wrapFlowProvider(this, 122)
        this.binding121 = BuilderUtils.wrapFlowProvider(this, 121)
        this.binding120 = BuilderUtils.wrapFlowProvider(this, 120)
        this.binding123 = BuilderUtils.wrapFlowProvider(this, 123)
        this.binding126 = BuilderUtils.wrapFlowProvider(this, 126)
        this.binding125 = BuilderUtils.wrapFlowProvider(this, 125)
        this.binding124 = BuilderUtils.wrapFlowProvider(this, 124)
        this.binding128 = BuilderUtils.wrapFlowProvider(this, 128)
        this.binding129 = BuilderUtils.wrapFlowProvider(this, 129)
        this.binding127 = BuilderUtils.wrapFlowProvider(this, 127)
        this.binding132 = BuilderUtils.wrapFlowProvider(this, 132)
        this.binding131 = BuilderUtils.wrapFlowProvider(this, 131)
        this.binding130 = BuilderUtils.wrapFlowProvider(this, 130)
        this.binding133 = BuilderUtils.wrapFlowProvider(this, 133)
        this.binding134 = BuilderUtils.wrapFlowProvider(this, 134)
        this.binding136 = BuilderUtils.wrapFlowProvider(this, 136)
        this.binding137 = BuilderUtils.wrapFlowProvider(this, 137)
        this.binding138 = BuilderUtils.wrapFlowProvider(this, 138)
        this.binding135 = BuilderUtils.wrapFlowProvider(this, 135)
        this.binding139 = BuilderUtils.wrapFlowProvider(this, 139)
        this.binding140 = BuilderUtils.wrapFlowProvider(this, 140)
        this.binding141 = BuilderUtils.wrapFlowProvider(this, 141)
        this.binding144 = BuilderUtils.wrapFlowProvider(this, 144)
        this.binding143 = BuilderUtils.wrapFlowProvider(this, 143)
        this.binding142 = BuilderUtils.wrapFlowProvider(this, 142)
        this.binding147 = BuilderUtils.wrapFlowProvider(this, 147)
        this.binding146 = BuilderUtils.wrapFlowProvider(this, 146)
        this.binding145 = BuilderUtils.wrapFlowProvider(this, 145)
        this.binding148 = BuilderUtils.wrapFlowProvider(this, 148)
        this.binding149 = BuilderUtils.wrapFlowProvider(this, 149)
        this.binding151 = BuilderUtils.wrapFlowProvider(this, 151)
        this.binding150 = BuilderUtils.wrapFlowProvider(this, 150)
        this.binding153 = BuilderUtils.wrapFlowProvider(this, 153)
        this.binding152 = BuilderUtils.wrapFlowProvider(this, 152)
        this.binding156 = BuilderUtils.wrapFlowProvider(this, 156)
        this.binding157 = BuilderUtils.wrapFlowProvider(this, 157)
        this.binding155 = BuilderUtils.wrapFlowProvider(this, 155)
        this.binding154 = BuilderUtils.wrapFlowProvider(this, 154)
        this.binding159 = BuilderUtils.wrapFlowProvider(this, 159)
        this.binding158 = BuilderUtils.wrapFlowProvider(this, 158)
        this.binding162 = BuilderUtils.wrapFlowProvider(this, 162)
        this.binding161 = BuilderUtils.wrapFlowProvider(this, 161)
        this.binding160 = BuilderUtils.wrapFlowProvider(this, 160)
        this.binding165 = BuilderUtils.wrapFlowProvider(this, 165)
        this.binding164 = BuilderUtils.wrapFlowProvider(this, 164)
        this.binding163 = BuilderUtils.wrapFlowProvider(this, 163)
        this.binding168 = BuilderUtils.wrapFlowProvider(this, 168)
        this.binding167 = BuilderUtils.wrapFlowProvider(this, 167)
        this.binding166 = BuilderUtils.wrapFlowProvider(this, 166)
        this.binding169 = BuilderUtils.wrapFlowProvider(this, 169)
        // Key 170 is the highest key. Each new key must be declared as a field above and assigned
        // exactly once here.
        this.binding170 = BuilderUtils.wrapFlowProvider(this, 170)
    }
}

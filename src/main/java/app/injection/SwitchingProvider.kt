package app.injection

import addresscheck.AddressCheckRepository
import addresscheckprovider.AddressCheckProvider
import addresscheckremote.RemoteAddressCheckRepository
import android.content.SharedPreferences
import apiclient.ApiClient
import apiclient.EndpointConfig
import appconfig.DefaultPriceRange
import appconfig.Environment
import app.config.MobileAppConfig
import appconfig.Platform
import app.config.SharedAppConfig
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import appdao.AppDatabaseDao
import appinfo.ApplicationInfoProvider
import app.context.ApplicationHolder
import app.onboarding.OnboardingStateStore
import appversion.AppVersionProvider
import assets.AssetReader
import attestation.AppAttestation
import auth.AuthRepository
import authprovider.AuthProvider
import authremote.RemoteAuthRepository
import autocharge.AutoChargeRepository
import autochargeprovider.AutoChargeProvider
import autochargeremote.RemoteAutoChargeRepository
import b2b.B2bRepository
import brandedsalespartner.BrandedTelvoVanRepository
import app.sync.AldeViaRepository
import carselectorremote.AldeViaDataSource
import app.finder.FinderMapFragment
import zendavo.ZendaVoRepository
import chargingcardremote.RemoteZendaVoRepository
import chargingcardservice.ZendaVoService
import app.sellator.ChargingLocationRepository
import app.sellator.FavoriteChargingLocationRepository
import charginglocationservice.ChargingLocationService
import charginglocationusecases.ChargingLocationLookup
import charginglocationusecases.GetRouteChargingLocationMarkers
import charginglocationusecases.ObserveChargingLocationUseCase
import charginglocationusecases.PublishChargingLocationMarkers
import charginglocationusecases.PublishRecommendationRealtimeUpdates
import charginglocationusecases.PublishRecommendedChargingLocations
import charginglocationusecases.PublishRouteRealtimeUpdatesUseCase
import charginglocationusecases.WatchChargingLocationMarkers
import app.charging9.ChargingPointRepository
import app.charging9.ChargingStationRepository
import app.charge.ChargingLocationSelector
import chargingstations.ChargingStationsService
import chargingstations.LegacyChargingStationsService
import clientconfig.ClientConfig
import clock.SystemClockProvider
import app.repository.DelegatingDataSource
import com.bravara.lib.data.addresscheck.remote.api.AddressCheckApi
import com.bravara.lib.data.appdatabase.AppDatabase
import com.bravara.lib.data.auth.api.AuthApi
import com.bravara.lib.data.autocharge.api.AutoChargeApi
import com.bravara.lib.data.brandedsalespartner.api.BrandedTelvoVanApi
import com.bravara.lib.data.btb.api.B2bApi
import com.bravara.lib.data.zendavo.api.ZendaVoApi
import com.bravara.lib.data.charginglocation.api.FavoriteChargingLocationApi
import com.bravara.lib.data.charginglocation.api.RealTimeChargingLocationApi
import com.bravara.lib.data.charginglocation.api.StaticChargingLocationApi
import com.bravara.lib.data.charginglocation.cache.marker.database.ChargingLocationAndGeoHashDatabase
import com.bravara.lib.data.chargingstation.api.ChargingPointApi
import com.bravara.lib.data.chargingstation.api.ChargingStationApi
import com.bravara.lib.data.chargingstation.api.GooglePlacesApi
import com.bravara.lib.data.chargingstation.api.RouteModeApi
import com.bravara.lib.data.contracts.api.ContractsApi
import com.bravara.lib.data.datasource.aldevia.remote.api.AldeViaApi
import com.bravara.lib.data.datasource.profile.remote.api.ProfileApi
import com.bravara.lib.data.engagecontract.api.EngageContractApi
import com.bravara.lib.data.feedback.api.FeedbackApi
import com.bravara.lib.data.finder.api.OthersApi
import com.bravara.lib.data.identity.api.IdentityApi
import com.bravara.lib.data.invoice.api.InvoiceApi
import com.bravara.lib.data.joincode.api.JoinCodeApi
import com.bravara.lib.data.legaldocument.api.LegalDocumentApi
import com.bravara.lib.data.operator.api.OperatorApi
import com.bravara.lib.data.operator.api.OperatorFilterApiV2
import com.bravara.lib.data.order.api.OrderApi
import com.bravara.lib.data.payment.api.PaymentApi
import com.bravara.lib.data.products.remote.api.ProductsApi
import com.bravara.lib.data.profiles.api.ProfilesApi
import com.bravara.lib.data.tariffs.remote.api.TariffsApi
import com.bravara.lib.data.user.api.UsersApi
import com.bravara.lib.data.user.permissions.api.PermissionsApi
import com.bravara.lib.data.vouchersandcredit.api.VouchersAndCreditApi
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import common.CommonRepository
import common.FilterConfigRepository
import contextstore.ContextStore
import contracts.ContractsRepository
import contractsprovider.ContractsProvider
import contractsremote.RemoteContractsRepository
import daosource.DaoDataSource
import app.scope.DateConverter
import app.scope.AppScope
import androidx.room.Room
import detailscache.ChargingLocationDetailsCache
import ecopermissions.EcoPermissionsManager
import ecopermissionsdao.EcoPermissionsDao
import app.upload.EcoPermissionsRepository
import app.contract.data.EngageContractRepository
import engagecontractprovider.EngageContractProvider
import engagecontractremote.RemoteEngageContractRepository
import errors.ErrorReporter
import app.gardatra.EventChannelHolder
import app.events2.SharedEvents
import favoritescache.FavoriteChargingLocationsCache
import favoritesmapping.FavoriteChargingLocationMapper
import app.feedback.FeedbackRepository
import filters.FilterManager
import filterusecases.GetCurrentFilterUseCase
import geolocation.GeoLocationRepository
import geolocationservice.GeoLocationService
import helpbot.HelpBotRepository
import helpbotclient.HelpBotClient
import httpclient.ContextHttpClient
import identity.IdentityRepository
import identitysession.IdentitySessionStore
import dagger.internal.Provider
import invoice.InvoiceRepository
import invoicedao.InvoiceDao
import invoiceprovider.InvoiceProvider
import invoiceremote.RemoteInvoiceRepository
import joincode.JoinCodeRepository
import app.legaldocument.LegalDocumentRepository
import locationusecases.CurrentLocationUseCase
import app.settings.theme.ThemeSettingsDelegate
import mapcontrol.SharedChargingMapCamera
import mapcontrol.SharedChargingMapMode
import mapcontrol.SharedMapController
import mapevents.BottomSheetScaffoldEventBus
import mapevents.ChargingLocationEventBus
import mapevents.ChargingMapEventBus
import app.torsavik.events.NavigationEventBus
import mapevents.RecommendationEventBus
import app.torsavik.events.RouteEventBus
import mapmode.RecommendationMode
import mapmode.RouteMode
import mapmode.SearchMode
import markercache.MarkerDatabaseSource
import memorycache.InMemoryCache
import migrations.AppDatabaseMigrations
import mobcore.MobCoreDefaults
import app.preferences.PreferencesStore
import operatorprefs.OperatorPreferences
import operators.OperatorRepository
import orderprovider.OrderProvider
import app.order.OrderRepository
import ordersremote.RemoteOrderRepository
import others.OthersRepository
import app.charging.data.SessionRepository
import com.bravara.lib.data.velvovex.repository.VelvoVexRepositoryImpl
import com.bravara.lib.data.velvovex.datasource.local.VelvoVexLocalDataSource
import com.bravara.lib.data.velvovex.datasource.remote.VelvoVexRemoteDataSource
import app.balance.PaymentRepository
import paymentprovider.PaymentProvider
import paymentremote.RemotePaymentRepository
import preferences.ChargingAccountIdPreferences
import preferences.LegacyProfilePreferences
import preferences.PreferredInformationPreferences
import preferences.PricePreferences
import preferences.UuidPreferences
import onboarding3.OnboardingPrefs
import onboarding3.OnboardingMigration
import app.checkout2.ProfileSyncManager
import profileaccess.ProfileAdapter
import profiledata.ProfileDataSource
import app.profile2.ProfileMapper
import profilelocal.ProfileLocalStore
import app.profiles.ProfileRepository
import dagger.internal.Preconditions
import remote.ApiCallExecutor
import remote.LocalDataRepository
import remote.PlacesDataSource
import remoteconfig.RemoteConfigRepository
import app.config2.RemoteConfig
import remoteconfigprovider.RemoteConfigProvider
import resources.ResourcesProvider
import route.RouteLocalDataSource
import scaffold.MapScaffoldMode
import settings.SettingsRepository
import settingsdao.SettingsDao
import settingsdata.SettingsStore
import settingsdelegate.SettingsDelegate
import shared.ProductsRemoteDataSource
import shared.ProfileUseCase
import app.chargingstations.ChargingStationLookup
import app.flow2.TariffCache
import tariffs.TariffsRepository
import tariffsdata.DefaultTariffsRepository
import tariffsprovider.TariffsProvider
import textformat.ResourceTextFormatter
import texts.TextProvider
import app.session.SessionSource
import themedata.DefaultThemeRepository
import themeprefs.ThemePreferences
import themesystem.ThemeSystemConfigurator
import tracking.Tracker
import app.support3.TypedHolder
import uisettings.UiSettings
import app.destinations.PathHolder
import userdata.AddressDataModelFactory
import app.destinations.DeepLinkRouter
import users.UsersRepository
import usersprovider.UsersProvider
import usersremote.RemoteUsersRepository
import vouchers.VouchersAndCreditRepository
import vouchersprovider.VouchersAndCreditProvider
import vouchersremote.RemoteVouchersAndCreditRepository

/**
 * Creates the binding selected by [switchId]; ids below 100 are created by [provideFirstHundred].
 */
class SwitchingProvider(
    @JvmField val component: AppComponent2,
    @JvmField val switchId: Int
) : Provider<Any> {

    /**
     * Creates the bindings for ids 0 to 99. It is public and can be called directly, but it does
     * not delegate back to get(): calling it with 100 or higher throws AssertionError, even for
     * ids that get() itself accepts.
     */
    fun provideFirstHundred(): Any {
        when (switchId) {
            0 -> {
                val chargingStationApi = component.chargingStationApiProvider.get() as ChargingStationApi
                val routeModeApi = component.routeModeApiProvider.get() as RouteModeApi
                val googlePlacesApi = component.googlePlacesApiProvider.get() as GooglePlacesApi
                val routeLocalDataSource = component.routeLocalDataSourceProvider.get() as RouteLocalDataSource
                return ChargingStationRepository(
                    chargingStationApi, routeModeApi, googlePlacesApi, routeLocalDataSource,
                    component.apiCallExecutor())
            }
            1 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                // This is the pattern shared by the API bindings. Build an ApiClient for the
                // interface on an endpoint taken from ClientConfig, with CommonRepository passed
                // in. Take its service, cast it to the interface, and run it through
                // Preconditions.checkNotNullFromProvides before returning it. A service of the wrong type
                // fails at injection time with ClassCastException, not at the first request.
                val api = ApiClient(context, ChargingStationApi::class.java, clientConfig.defaultEndpoint(),
                    commonRepository).service as ChargingStationApi
                // The check runs before the return, so a null service is
                // never handed to a consumer.
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            2 -> {
                // ClientConfig is built from MobCoreSettings, and every endpoint used by the API
                // bindings comes from ClientConfig. The first API requested therefore also creates
                // MobCoreSettings.
                return ClientConfig(component.preferencesStoreProvider.get() as PreferencesStore)
            }
            3 -> {
                return PreferencesStore(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)))
            }
            4 -> {
                // CommonRepository is passed into every ApiClient in this class, so these three
                // preference stores are created before the first API service.
                val uuidPreferences = component.uuidPreferencesProvider.get() as UuidPreferences
                val chargingAccountIdPreferences =
                    component.chargingAccountIdPreferencesProvider.get() as ChargingAccountIdPreferences
                val preferredInformationPreferences =
                    component.preferredInformationPreferencesProvider.get() as PreferredInformationPreferences
                return CommonRepository(uuidPreferences, chargingAccountIdPreferences, preferredInformationPreferences)
            }
            5 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                // uuidPreferencesProvider is read both by CommonRepository (case 4) and by
                // HelpBotRepository (case 152).
                return UuidPreferences(application, 5)
            }
            6 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                return ChargingAccountIdPreferences(application, 5)
            }
            7 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                return PreferredInformationPreferences(application, 5)
            }
            8 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                // The endpoint value is read once, when this binding is created. A later change to
                // clientConfig.routeEndpoint does not reach an API that has already been built.
                // The same holds for every binding that reads an endpoint's value.
                val endpoint = clientConfig.routeEndpoint.value as EndpointConfig
                val api = ApiClient(context, RouteModeApi::class.java, endpoint, commonRepository).service as RouteModeApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            9 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val endpoint = clientConfig.googlePlacesEndpoint.value as EndpointConfig
                val api = ApiClient(context, GooglePlacesApi::class.java, endpoint, commonRepository)
                    .service as GooglePlacesApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            10 -> return RouteLocalDataSource()
            11 -> return SharedEvents()
            12 -> {
                Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                val resourcesProvider = component.resourcesProvider.get() as ResourcesProvider
                return TextProvider(resourcesProvider)
            }
            13 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                return ResourcesProvider(application)
            }
            14 -> {
                val profileRepository = component.profileRepositoryProvider.get() as ProfileRepository
                val profileLegacyMapper = component.profileMapperProvider.get() as ProfileMapper
                val b2bRepository = component.b2bRepositoryProvider.get() as B2bRepository
                val velvoVexRepository = component.velvoVexRepositoryProvider.get() as SessionRepository
                val themeRepository = component.themeRepositoryProvider.get() as SessionSource
                val filterConfigRepository = component.filterConfigRepositoryProvider.get() as FilterConfigRepository
                val tariffsRepository = component.tariffsRepositoryProvider.get() as TariffsRepository
                val mobCoreSettings = component.preferencesStoreProvider.get() as PreferencesStore
                val tracker = component.trackerProvider.get() as Tracker
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val favoriteChargingLocationRepository =
                    component.favoriteChargingLocationRepositoryProvider.get() as FavoriteChargingLocationRepository
                // ProfileProvider receives chargingLocationRepositoryProvider itself, not an
                // instance taken from it with get(). Case 40 builds ChargingLocationRepository
                // from profileProviderProvider, so calling get() on the repository provider here
                // would ask for a ProfileProvider while this one is still being constructed. Keep
                // the provider unresolved for as long as case 40 depends on ProfileProvider.
                return ProfileSyncManager(
                    profileRepository, profileLegacyMapper, b2bRepository, velvoVexRepository, themeRepository,
                    filterConfigRepository, tariffsRepository, mobCoreSettings, tracker, commonRepository,
                    favoriteChargingLocationRepository, component.chargingLocationRepositoryProvider)
            }
            15 -> {
                val profilesApi = component.profilesApiProvider.get() as ProfilesApi
                return ProfileRepository(profilesApi, component.apiCallExecutor())
            }
            16 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val api = ApiClient(context, ProfilesApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as ProfilesApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            17 -> {
                val profileDataSource = component.profileDataSourceProvider.get() as ProfileDataSource
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return ProfileMapper(profileDataSource, LegacyProfilePreferences(context))
            }
            18 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                val profileApi = component.profileApiProvider.get() as ProfileApi
                val executor = component.apiCallExecutor()
                return ProfileDataSource(
                    ProfileLocalStore(application, 5),
                    androidx.dynamicanimation.animation.e_2(profileApi, executor))
            }
            19 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val api = ApiClient(context, ProfileApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as ProfileApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            20 -> {
                val b2bApi = component.b2bApiProvider.get() as B2bApi
                return B2bRepository(b2bApi, component.apiCallExecutor())
            }
            21 -> {
                // This API is not built here. It is unwrapped from the ApiClient bound through
                // b2bClientProvider, so the client and its service can both be injected. AuthApi
                // (case 85) and OthersApi (case 161) use the same split.
                val client = component.b2bClientProvider.get() as ApiClient
                val api = client.service as B2bApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            22 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val endpoint = clientConfig.b2bEndpoint.value as EndpointConfig
                // Returns the ApiClient itself, with no null check. The service is
                // unwrapped and checked only where b2bClientProvider is read. Cases 86 and 162
                // follow the same shape.
                return ApiClient(context, B2bApi::class.java, endpoint, commonRepository)
            }
            23 -> {
                val velvoVexBlobStorageUrl = component.velvoVexBlobStorageUrlProvider.get() as String
                val localDataSource =
                    component.velvoVexLocalDataSourceProvider.get() as VelvoVexLocalDataSource
                val assetReader = component.assetReaderProvider.get() as AssetReader
                val remoteDataSource =
                    component.velvoVexRemoteDataSourceProvider.get() as VelvoVexRemoteDataSource
                return VelvoVexRepositoryImpl(
                    velvoVexBlobStorageUrl, localDataSource, remoteDataSource, assetReader, Gson())
            }
            24 -> return "https://storage.example/unified-colour-scheme/8.18/themes.json"
            25 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return VelvoVexLocalDataSource(context, Gson())
            }
            26 -> return AssetReader(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            27 -> return VelvoVexRemoteDataSource()
            28 -> {
                val themePreferences = component.themePreferencesProvider.get() as ThemePreferences
                val themeSystemConfigurator = component.themeSystemConfiguratorProvider.get() as ThemeSystemConfigurator
                return DefaultThemeRepository(themePreferences, themeSystemConfigurator)
            }
            29 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                return ThemePreferences(application, 5)
            }
            30 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                return ThemeSystemConfigurator(application)
            }
            31 -> {
                return FilterConfigRepository(component.pricePreferencesProvider.get() as PricePreferences)
            }
            32 -> return PricePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), 5)
            33 -> {
                val tariffsApi = component.tariffsApiProvider.get() as TariffsApi
                // apiCallExecutor() is called separately for tariffs (here) and for products
                // (below). Each one is passed only to its own consumer.
                val tariffsHolder = TypedHolder(tariffsApi, component.apiCallExecutor())
                val tariffCache = TariffCache(1)
                val productsApi = component.productsApiProvider.get() as ProductsApi
                val productsExecutor = component.apiCallExecutor()
                // ProductsRemoteDataSource is configured by assigning api and executor after
                // construction. Both assignments must stay ahead of the return, so that
                // DefaultTariffsRepository never receives a data source with either field unset.
                val productsDataSource = ProductsRemoteDataSource()
                productsDataSource.api = productsApi
                productsDataSource.executor = productsExecutor
                return DefaultTariffsRepository(tariffsHolder, productsDataSource, tariffCache)
            }
            34 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val api = ApiClient(context, TariffsApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as TariffsApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            35 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val api = ApiClient(context, ProductsApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as ProductsApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            36 -> return Tracker()
            37 -> {
                val executor = component.apiCallExecutor()
                val favoriteApi = component.favoriteChargingLocationApiProvider.get() as FavoriteChargingLocationApi
                val favoritesCache =
                    component.favoriteChargingLocationsCacheProvider.get() as FavoriteChargingLocationsCache
                // The favorites cache comes from favoriteChargingLocationsCacheProvider, the same
                // provider that case 40 reads for ChargingLocationRepository.
                return FavoriteChargingLocationRepository(
                    executor, favoriteApi, favoritesCache, FavoriteChargingLocationMapper())
            }
            38 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val endpoint = clientConfig.chargingLocationEndpoint.value as EndpointConfig
                val api = ApiClient(context, FavoriteChargingLocationApi::class.java, endpoint, commonRepository)
                    .service as FavoriteChargingLocationApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            39 -> return FavoriteChargingLocationsCache()
            40 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val profileProvider = component.profileProviderHolder.get() as ProfileSyncManager
                val database = component.chargingLocationDatabaseProvider.get() as ChargingLocationAndGeoHashDatabase
                val executor = component.apiCallExecutor()
                val favoritesCache =
                    component.favoriteChargingLocationsCacheProvider.get() as FavoriteChargingLocationsCache
                val detailsCache = component.chargingLocationDetailsCacheProvider.get() as ChargingLocationDetailsCache
                val chargingLocationEndpoint = clientConfig.chargingLocationEndpoint
                // The static and real-time APIs are built inline, both on
                // chargingLocationEndpoint, and each reads its value separately. Unlike the other
                // APIs, they do not come from bindings of their own, and they do not pass through
                // checkNotNullFromProvides.
                val staticApi = ApiClient(context, StaticChargingLocationApi::class.java,
                    chargingLocationEndpoint.value as EndpointConfig, commonRepository)
                    .service as StaticChargingLocationApi
                val realTimeApi = ApiClient(context, RealTimeChargingLocationApi::class.java,
                    chargingLocationEndpoint.value as EndpointConfig, commonRepository)
                    .service as RealTimeChargingLocationApi
                // This ProfileAdapter wraps the ProfileProvider from case 14, which in turn takes
                // this repository's provider. That cycle is only broken because case 14 passes the
                // provider along instead of calling get() on it.
                val profileAdapter = ProfileAdapter(profileProvider, 11)
                val markerDatabaseSource = MarkerDatabaseSource(database)
                return ChargingLocationRepository(
                    staticApi, realTimeApi, profileAdapter, markerDatabaseSource, executor, favoritesCache, detailsCache)
            }
            41 -> {
                val builder = Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    ChargingLocationAndGeoHashDatabase::class.java, "charging_location_cache")
                // This cache database allows queries on the main thread and does not require a
                // migration for schema changes. On a downgrade its contents may be dropped, so
                // nothing stored in it can be relied on to survive a version change. Renaming
                // "charging_location_cache" above starts from a new file.
                builder.allowMainThreadQueries()
                builder.fallbackToDestructiveMigration()
                builder.fallbackToDestructiveMigrationOnDowngrade()
                return builder.build() as ChargingLocationAndGeoHashDatabase
            }
            42 -> return ChargingLocationDetailsCache()
            43 -> {
                val filterConfigRepository = component.filterConfigRepositoryProvider.get() as FilterConfigRepository
                val pricePreferences = filterConfigRepository.pricePreferences
                val minPrice = (pricePreferences.b as SharedPreferences)
                    .getFloat("k_min_price_limit_for_active_tariff", 0.0f).toDouble()
                val maxPrice = (pricePreferences.b as SharedPreferences)
                    .getFloat("k_max_price_limit_for_active_tariff", 0.0f).toDouble()
                // The maximum is passed first and the minimum second, and both are fixed when this
                // binding is created. Later writes to the price preferences do not change a range
                // that has already been returned.
                return DefaultPriceRange(maxPrice, minPrice)
            }
            44 -> {
                return GetCurrentFilterUseCase(component.filterManager.get() as FilterManager)
            }
            45 -> {
                return FilterManager(component.settingsRepositoryProvider.get() as SettingsRepository)
            }
            46 -> {
                val settingsDao = component.settingsDaoProvider.get() as SettingsDao
                return SettingsStore(settingsDao, Gson())
            }
            47 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                return SettingsDao(application, 5)
            }
            48 -> {
                val dao = component.appDatabaseDaoProvider.get() as AppDatabaseDao
                return LocalDataRepository(DaoDataSource(dao))
            }
            49 -> {
                val appDatabase = component.appDatabaseProvider.get() as AppDatabase
                // The DAO comes from the AppDatabase binding of case 50. It is checked with
                // checkNotNullFromProvides before being handed out, the same way the API services are.
                val dao = appDatabase.dao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }
            50 -> {
                // Unlike case 41, this database registers an explicit migration from
                // AppDatabaseMigrations and sets no fallback that drops data. A schema change here
                // therefore needs a matching migration.
                val builder = Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    AppDatabase::class.java, "app_database")
                builder.allowMainThreadQueries()
                builder.addMigrations(AppDatabaseMigrations.MIGRATION)
                return builder.build() as AppDatabase
            }
            51 -> {
                // ChargingLocationSelector, ChargingStationsService (case 52) and
                // LegacyChargingStationsService (case 89) all read
                // chargingStationRepositoryProvider. Cases 51 and 89 also read
                // chargingStationsServiceProvider.
                val chargingStationsService = component.chargingStationsServiceProvider.get() as ChargingStationsService
                val chargingStationRepository =
                    component.chargingStationRepositoryProvider.get() as ChargingStationRepository
                return ChargingLocationSelector(chargingStationsService, chargingStationRepository)
            }
            52 -> {
                return ChargingStationsService(
                    component.chargingStationRepositoryProvider.get() as ChargingStationRepository)
            }
            53 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                return ApplicationHolder(application)
            }
            54 -> {
                val operatorApi = component.operatorApiProvider.get() as OperatorApi
                val operatorFilterApiV2 = component.operatorFilterApiV2Provider.get() as OperatorFilterApiV2
                val executor = component.apiCallExecutor()
                val operatorPreferences = component.operatorPreferencesProvider.get() as OperatorPreferences
                return OperatorRepository(operatorApi, operatorFilterApiV2, executor, operatorPreferences)
            }
            55 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val api = ApiClient(context, OperatorApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as OperatorApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            56 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                // OperatorFilterApiV2 goes to chargingLocationEndpoint, while OperatorApi in case
                // 55 uses defaultEndpoint(). The two operator APIs can therefore point at
                // different hosts.
                val endpoint = clientConfig.chargingLocationEndpoint.value as EndpointConfig
                val api = ApiClient(context, OperatorFilterApiV2::class.java, endpoint, commonRepository)
                    .service as OperatorFilterApiV2
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            57 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                return OperatorPreferences(application, 5)
            }
            58 -> {
                return DelegatingDataSource(
                    component.velvoVexRepositoryProvider.get() as SessionRepository)
            }
            59 -> {
                return ThemeSettingsDelegate(component.themeRepositoryProvider.get() as SessionSource)
            }
            60 -> return AppVersionProvider(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            61 -> return SharedAppConfig(Platform.MOBILE)
            62 -> {
                val appSettings = component.appSettingsStoreProvider.get() as OnboardingStateStore
                val migrationStrategies = ImmutableSet.of(OnboardingMigration())
                // The preferences returned by OnboardingStateStore are wrapped with one migration strategy.
                // ImmutableSet keeps insertion order, rejects nulls and drops duplicates by
                // equals, so adding a strategy that equals an existing one has no effect.
                val preferences = appSettings.preferences
                return OnboardingPrefs(preferences, migrationStrategies)
            }
            63 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                return OnboardingStateStore(application)
            }
            64 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val legalDocumentApi = component.legalDocumentApiProvider.get() as LegalDocumentApi
                // The repositories for the accountEndpoint APIs take requestExecutor(). That
                // covers legal documents here, identity (case 75), orders (case 121) and engage
                // contracts (case 146). The other remote repositories in this class take
                // apiCallExecutor(), and case 98 takes no executor at all.
                return LegalDocumentRepository(context, legalDocumentApi, component.requestExecutor())
            }
            65 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                // Legal documents, identity (case 76), orders (case 122) and engage contracts
                // (case 147) go to accountEndpoint. Most other APIs use defaultEndpoint().
                val endpoint = clientConfig.accountEndpoint.value as EndpointConfig
                val api = ApiClient(context, LegalDocumentApi::class.java, endpoint, commonRepository)
                    .service as LegalDocumentApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            66 -> {
                return SettingsDelegate(component.settingsRepositoryProvider.get() as SettingsRepository)
            }
            67 -> {
                return ResourceTextFormatter(component.resourcesProvider.get() as ResourcesProvider)
            }
            68 -> {
                val ecoPermissionsRepository =
                    component.ecoPermissionsRepositoryProvider.get() as EcoPermissionsRepository
                val remoteConfigRepository = component.remoteConfigRepositoryProvider.get() as RemoteConfigRepository
                return EcoPermissionsManager(ecoPermissionsRepository, remoteConfigRepository)
            }
            69 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                val permissionsApi = component.permissionsApiProvider.get() as PermissionsApi
                val executor = component.apiCallExecutor()
                val ecoPermissionsDao = component.ecoPermissionsDaoProvider.get() as EcoPermissionsDao
                return EcoPermissionsRepository(application, permissionsApi, executor, ecoPermissionsDao)
            }
            70 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val api = ApiClient(context, PermissionsApi::class.java, clientConfig.defaultEndpoint(),
                    commonRepository).service as PermissionsApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            71 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                return EcoPermissionsDao(application)
            }
            72 -> {
                // Each binding that needs Gson creates its own instance (also cases 23, 25 and
                // 46). No configuration or type adapter is shared between them.
                val gson = Gson()
                val dateConverter = component.dateConverter.get() as DateConverter
                return RemoteConfigRepository(gson, dateConverter)
            }
            73 -> {
                // The constructor arguments are positional, so inserting or removing one shifts
                // every value after it. Each section passes text, minimum, maximum and enabled in
                // that order; pairedText/pairedValue and the tariff block break that rhythm.
                // Values are copied when this binding is created, so later changes in the
                // repository do not show up in an existing RemoteConfig.
                val repository = component.remoteConfigRepositoryProvider.get() as RemoteConfigRepository
                // Copies every remote config value, in declaration order, into the immutable config model.
                return RemoteConfig(
                    repository.sectionOneText, repository.sectionOneMinimum, repository.sectionOneMaximum,
                    repository.sectionOneEnabled,
                    repository.sectionTwoText, repository.sectionTwoMinimum, repository.sectionTwoMaximum,
                    repository.sectionTwoEnabled, repository.sectionTwoExtraEnabled,
                    repository.primaryLimit, repository.secondaryLimit, repository.standaloneText,
                    repository.sectionThreeText, repository.sectionThreeMinimum, repository.sectionThreeMaximum,
                    repository.sectionThreeEnabled,
                    repository.sectionFourText, repository.sectionFourMinimum, repository.sectionFourMaximum,
                    repository.sectionFourEnabled,
                    repository.sectionFiveText, repository.sectionFiveMinimum, repository.sectionFiveMaximum,
                    repository.sectionFiveEnabled,
                    repository.sectionSixText, repository.sectionSixMinimum, repository.sectionSixMaximum,
                    repository.sectionSixEnabled,
                    repository.sectionSevenText, repository.sectionSevenMinimum, repository.sectionSevenMaximum,
                    repository.sectionSevenEnabled,
                    repository.sectionEightText, repository.sectionEightMinimum, repository.sectionEightMaximum,
                    repository.sectionEightEnabled,
                    repository.sectionNineText, repository.sectionNineMinimum, repository.sectionNineMaximum,
                    repository.sectionNineEnabled,
                    repository.sectionTenText, repository.sectionTenMinimum, repository.sectionTenMaximum,
                    repository.sectionTenEnabled,
                    repository.sectionElevenText, repository.sectionElevenMinimum, repository.sectionElevenMaximum,
                    repository.sectionElevenEnabled,
                    repository.sectionTwelveText, repository.sectionTwelveMinimum, repository.sectionTwelveMaximum,
                    repository.sectionTwelveEnabled,
                    repository.sectionThirteenText, repository.sectionThirteenMinimum,
                    repository.sectionThirteenMaximum, repository.sectionThirteenEnabled,
                    repository.sectionFourteenText, repository.sectionFourteenMinimum,
                    repository.sectionFourteenMaximum, repository.sectionFourteenEnabled,
                    repository.sectionFifteenText, repository.sectionFifteenMinimum,
                    repository.sectionFifteenMaximum, repository.sectionFifteenEnabled,
                    repository.sectionSixteenText, repository.sectionSixteenMinimum,
                    repository.sectionSixteenMaximum, repository.sectionSixteenEnabled,
                    repository.sectionSeventeenText, repository.sectionSeventeenMinimum,
                    repository.sectionSeventeenMaximum, repository.sectionSeventeenEnabled,
                    repository.sectionEighteenText, repository.sectionEighteenMinimum,
                    repository.sectionEighteenMaximum, repository.sectionEighteenEnabled,
                    repository.sectionNineteenText, repository.sectionNineteenMinimum,
                    repository.sectionNineteenMaximum, repository.sectionNineteenEnabled,
                    repository.sectionTwentyText, repository.sectionTwentyMinimum, repository.sectionTwentyMaximum,
                    repository.sectionTwentyEnabled,
                    repository.sectionTwentyOneText, repository.sectionTwentyOneMinimum,
                    repository.sectionTwentyOneMaximum, repository.sectionTwentyOneEnabled,
                    repository.sectionTwentyTwoText, repository.sectionTwentyTwoMinimum,
                    repository.sectionTwentyTwoMaximum, repository.sectionTwentyTwoEnabled,
                    repository.pairedText, repository.pairedValue,
                    repository.sectionTwentyThreeText, repository.sectionTwentyThreeMinimum,
                    repository.sectionTwentyThreeMaximum, repository.sectionTwentyThreeEnabled,
                    repository.tariffText, repository.comfortTariffConfig, repository.businessTariffConfig,
                    repository.tariffLowerLimit, repository.tariffUpperLimit, repository.tariffDefaultValue,
                    repository.tariffEnabled, repository.businessEnabled, repository.comfortEnabled,
                    repository.entries, repository.closingText, repository.closingValue, repository.closingEnabled)
            }
            74 -> return SystemClockProvider()
            75 -> {
                val identityApi = component.identityApiProvider.get() as IdentityApi
                return IdentityRepository(identityApi, component.requestExecutor())
            }
            76 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val endpoint = clientConfig.accountEndpoint.value as EndpointConfig
                val api = ApiClient(context, IdentityApi::class.java, endpoint, commonRepository).service as IdentityApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            77 -> return IdentitySessionStore()
            78 -> {
                val feedbackApi = component.feedbackApiProvider.get() as FeedbackApi
                return FeedbackRepository(feedbackApi, component.apiCallExecutor())
            }
            79 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val api = ApiClient(context, FeedbackApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as FeedbackApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            80 -> return AppScope()
            81 -> {
                // The two factories are passed in the order 0 then 1.
                val factories = listOf(AddressDataModelFactory(0), AddressDataModelFactory(1))
                return PathHolder(factories)
            }
            82 -> return DeepLinkRouter()
            83 -> {
                return AuthProvider(component.authRepositoryProvider.get() as AuthRepository)
            }
            84 -> {
                val authApi = component.authApiProvider.get() as AuthApi
                return RemoteAuthRepository(authApi, component.apiCallExecutor())
            }
            85 -> {
                val client = component.authClientProvider.get() as ApiClient
                val api = client.service as AuthApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            86 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                return ApiClient(context, AuthApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
            }
            87 -> return UiSettings()
            88 -> return ErrorReporter()
            89 -> {
                val chargingStationsService = component.chargingStationsServiceProvider.get() as ChargingStationsService
                val chargingStationRepository =
                    component.chargingStationRepositoryProvider.get() as ChargingStationRepository
                return LegacyChargingStationsService(chargingStationsService, chargingStationRepository)
            }
            90 -> return FinderMapFragment()
            91 -> {
                return ZendaVoService(component.zendaVoRepositoryProvider.get() as ZendaVoRepository)
            }
            92 -> {
                val zendaVoApi = component.zendaVoApiProvider.get() as ZendaVoApi
                return RemoteZendaVoRepository(zendaVoApi, component.apiCallExecutor())
            }
            93 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val api = ApiClient(context, ZendaVoApi::class.java, clientConfig.defaultEndpoint(),
                    commonRepository).service as ZendaVoApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            94 -> {
                return UsersProvider(component.usersRepositoryProvider.get() as UsersRepository)
            }
            95 -> {
                val usersApi = component.usersApiProvider.get() as UsersApi
                return RemoteUsersRepository(usersApi, component.apiCallExecutor())
            }
            96 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val api = ApiClient(context, UsersApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as UsersApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            97 -> {
                return AddressCheckProvider(component.addressCheckRepositoryProvider.get() as AddressCheckRepository)
            }
            98 -> {
                // The address check repository receives only its API, with no executor.
                return RemoteAddressCheckRepository(component.addressCheckApiProvider.get() as AddressCheckApi)
            }
            99 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                val endpoint = clientConfig.addressCheckEndpoint.value as EndpointConfig
                val api = ApiClient(context, AddressCheckApi::class.java, endpoint, commonRepository)
                    .service as AddressCheckApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            else -> throw AssertionError(switchId)
        }
    }

    /**
     * Routing is by hundreds. Integer division gives 42 / 100 = 0, so 42 goes to
     * provideFirstHundred; 135 / 100 = 1, so 135 is handled below; 250 / 100 = 2, so 250 throws
     * here. Kotlin division truncates toward zero, so -5 / 100 is also 0 and reaches
     * provideFirstHundred, which rejects it in its else branch.
     */
    override fun get(): Any {
        val group = switchId / 100
        if (group != 0) {
            // Only groups 0 and 1 exist. A new id from 171 to 199 needs a branch in the when
            // below. Any id from 200 upward also needs this check widened, or it throws
            // AssertionError before any when is reached.
            if (group != 1) {
                throw AssertionError(switchId)
            }
            when (switchId) {
                100 -> {
                    val mobCoreSettings = component.preferencesStoreProvider.get() as PreferencesStore
                    val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                    val typedHolder = component.typedHolder()
                    val chargingLocationService =
                        component.chargingLocationService.get() as ChargingLocationService
                    // The ChargingLocationLookup is constructed here for this controller only,
                    // over the chargingLocationService binding. It is not a binding of its own.
                    val chargingLocationLookup = ChargingLocationLookup(chargingLocationService, 1)
                    return SharedMapController(mobCoreSettings, commonRepository, typedHolder, chargingLocationLookup)
                }
                101 -> {
                    return GeoLocationService(component.geoLocationRepositoryProvider.get() as GeoLocationRepository)
                }
                102 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    // Each time this binding is created, it takes a new
                    // FusedLocationProviderClient from Google Play services for the given context.
                    val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
                    val mobCoreSettings = component.preferencesStoreProvider.get() as PreferencesStore
                    return GeoLocationRepository(fusedLocationProviderClient, mobCoreSettings, context)
                }
                103 -> {
                    val chargingLocationRepository =
                        component.chargingLocationRepositoryProvider.get() as ChargingLocationRepository
                    val favoritesRepository =
                        component.favoriteChargingLocationRepositoryProvider.get() as FavoriteChargingLocationRepository
                    val filterManager = component.filterManager.get() as FilterManager
                    val profileProvider = component.profileProviderHolder.get() as ProfileSyncManager
                    // ChargingLocationService depends on ChargingLocationRepository and
                    // ProfileProvider, which depend on each other. Building this service also
                    // resolves that pair, whose cycle is broken in case 14.
                    return ChargingLocationService(
                        chargingLocationRepository, favoritesRepository, filterManager, profileProvider)
                }
                104 -> {
                    val watchChargingLocationMarkers =
                        component.watchChargingLocationMarkersProvider.get() as WatchChargingLocationMarkers
                    val publishChargingLocationMarkers =
                        component.publishChargingLocationMarkersProvider.get() as PublishChargingLocationMarkers
                    val sharedMapController = component.sharedMapControllerProvider.get() as SharedMapController
                    val sharedSellaTorCamera =
                        component.sharedSellaTorCameraProvider.get() as SharedChargingMapCamera
                    val sellaTorEventBus = component.sellaTorEventBusProvider.get() as ChargingMapEventBus
                    val observeFilterUseCase = component.observeFilterUseCase()
                    val typedHolder = component.typedHolder()
                    val chargingStationLookup = ChargingStationLookup(
                        component.chargingStationRepositoryProvider.get() as ChargingStationRepository, 2)
                    val detailsCache =
                        component.chargingLocationDetailsCacheProvider.get() as ChargingLocationDetailsCache
                    val geoLocationService = component.geoLocationService.get() as GeoLocationService
                    // A new CurrentLocationUseCase is built here over the geoLocationService
                    // binding, not taken from component.currentLocationUseCase().
                    val currentLocationUseCase = CurrentLocationUseCase(geoLocationService)
                    return SearchMode(
                        watchChargingLocationMarkers, publishChargingLocationMarkers, sharedMapController,
                        sharedSellaTorCamera, sellaTorEventBus, observeFilterUseCase, typedHolder,
                        chargingStationLookup, detailsCache, currentLocationUseCase)
                }
                105 -> {
                    return WatchChargingLocationMarkers(
                        component.chargingLocationService.get() as ChargingLocationService)
                }
                106 -> {
                    return PublishChargingLocationMarkers(
                        component.chargingLocationService.get() as ChargingLocationService)
                }
                107 -> return SharedChargingMapCamera()
                108 -> return ChargingMapEventBus()
                109 -> {
                    return PlacesDataSource(component.placesClientProvider.get() as PlacesClient)
                }
                110 -> {
                    // Places.createClient throws IllegalStateException if the Places SDK has not
                    // been initialized, so this binding must not be requested before that
                    // initialization has run.
                    return Places.createClient(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)))
                }
                111 -> return SharedChargingMapMode()
                112 -> return MapScaffoldMode()
                113 -> return BottomSheetScaffoldEventBus()
                114 -> {
                    val getRouteChargingLocationMarkers =
                        component.getRouteChargingLocationMarkersProvider.get() as GetRouteChargingLocationMarkers
                    val mapController = component.sharedMapControllerProvider.get() as SharedMapController
                    val typedHolder = component.typedHolder()
                    // RouteMode takes SearchMode from searchModeProvider. Creating RouteMode
                    // therefore also requests SearchMode and all of case 104's dependencies.
                    // RecommendationMode (case 135) does the same.
                    val searchMode = component.searchModeProvider.get() as SearchMode
                    val sharedSellaTorMode = component.sellaTorMode.get() as SharedChargingMapMode
                    val chargingLocationService =
                        component.chargingLocationService.get() as ChargingLocationService
                    val mapScaffoldMode = component.mapScaffoldModeProvider.get() as MapScaffoldMode
                    val routeEventBus = component.routeEventBusProvider.get() as RouteEventBus
                    val bottomSheetScaffoldEventBus =
                        component.bottomSheetScaffoldEventBusProvider.get() as BottomSheetScaffoldEventBus
                    val chargingLocationEventBus =
                        component.chargingLocationEventBusProvider.get() as ChargingLocationEventBus
                    val chargingStationLookup = ChargingStationLookup(
                        component.chargingStationRepositoryProvider.get() as ChargingStationRepository, 2)
                    val publishRouteRealtimeUpdatesUseCase =
                        component.publishRouteRealtimeUpdatesProvider.get() as PublishRouteRealtimeUpdatesUseCase
                    val detailsCache =
                        component.chargingLocationDetailsCacheProvider.get() as ChargingLocationDetailsCache
                    return RouteMode(
                        getRouteChargingLocationMarkers, mapController, typedHolder, searchMode, sharedSellaTorMode,
                        chargingLocationService, mapScaffoldMode, routeEventBus, bottomSheetScaffoldEventBus,
                        chargingLocationEventBus, chargingStationLookup, publishRouteRealtimeUpdatesUseCase,
                        detailsCache)
                }
                115 -> {
                    return GetRouteChargingLocationMarkers(
                        component.chargingLocationService.get() as ChargingLocationService)
                }
                116 -> return RouteEventBus()
                117 -> return ChargingLocationEventBus()
                118 -> {
                    return PublishRouteRealtimeUpdatesUseCase(
                        component.chargingLocationService.get() as ChargingLocationService)
                }
                119 -> return ContextStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                120 -> {
                    return OrderProvider(component.orderRepositoryProvider.get() as OrderRepository)
                }
                121 -> {
                    val orderApi = component.orderApiProvider.get() as OrderApi
                    return RemoteOrderRepository(orderApi, component.requestExecutor())
                }
                122 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                    val api = ApiClient(context, OrderApi::class.java,
                        clientConfig.accountEndpoint.value as EndpointConfig, commonRepository).service as OrderApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                123 -> {
                    return TariffsProvider(component.tariffsRepositoryProvider.get() as TariffsRepository)
                }
                124 -> {
                    return AutoChargeProvider(component.autoChargeRepositoryProvider.get() as AutoChargeRepository)
                }
                125 -> {
                    val autoChargeApi = component.autoChargeApiProvider.get() as AutoChargeApi
                    return RemoteAutoChargeRepository(autoChargeApi, component.apiCallExecutor())
                }
                126 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                    val api = ApiClient(context, AutoChargeApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as AutoChargeApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                127 -> {
                    val chargingPointApi = component.chargingPointApiProvider.get() as ChargingPointApi
                    val executor = component.apiCallExecutor()
                    val appAttestation = component.appAttestationProvider.get() as AppAttestation
                    return ChargingPointRepository(chargingPointApi, executor, appAttestation)
                }
                128 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                    val api = ApiClient(context, ChargingPointApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as ChargingPointApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                129 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val sharedAppConfig = component.sharedAppConfigProvider.get() as SharedAppConfig
                    // The second argument is true for every environment except PRODUCTION. For
                    // example, any non-production SharedAppConfig passes true, and only PRODUCTION
                    // passes false.
                    return AppAttestation(context, sharedAppConfig.environment != Environment.PRODUCTION)
                }
                130 -> {
                    return AldeViaRepository(component.aldeViaDataSourceProvider.get() as AldeViaDataSource)
                }
                131 -> {
                    val aldeViaApi = component.aldeViaApiProvider.get() as AldeViaApi
                    return AldeViaDataSource(aldeViaApi, component.apiCallExecutor())
                }
                132 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                    val api = ApiClient(context, AldeViaApi::class.java,
                        clientConfig.aldeViaEndpoint.value as EndpointConfig, commonRepository)
                        .service as AldeViaApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                133 -> {
                    // Like cases 105, 106, 115, 118, 136 and 137, this use case takes the
                    // chargingLocationService binding as its only dependency.
                    return ObserveChargingLocationUseCase(
                        component.chargingLocationService.get() as ChargingLocationService)
                }
                134 -> {
                    // ProfileUseCase wraps the ProfileProvider of case 14 and inherits that
                    // provider's lazy access to ChargingLocationRepository.
                    return ProfileUseCase(component.profileProviderHolder.get() as ProfileSyncManager)
                }
                135 -> {
                    val watchChargingLocationMarkers =
                        component.watchChargingLocationMarkersProvider.get() as WatchChargingLocationMarkers
                    val publishRecommendedChargingLocations = component.publishRecommendedChargingLocationsProvider
                        .get() as PublishRecommendedChargingLocations
                    val publishRecommendationRealtimeUpdates = component.publishRecommendationRealtimeUpdatesProvider
                        .get() as PublishRecommendationRealtimeUpdates
                    val sharedMapController = component.sharedMapControllerProvider.get() as SharedMapController
                    val sharedSellaTorCamera =
                        component.sharedSellaTorCameraProvider.get() as SharedChargingMapCamera
                    // RecommendationMode gets the RemoteConfig snapshot from case 73, not the
                    // repository, so it sees values as of that copy.
                    val remoteConfig = component.remoteConfigProvider.get() as RemoteConfig
                    val locationStateUseCase = component.locationStateUseCase()
                    val mobCoreSettings = component.preferencesStoreProvider.get() as PreferencesStore
                    val currentLocationUseCase = component.currentLocationUseCase()
                    val sellaTorEventBus = component.sellaTorEventBusProvider.get() as ChargingMapEventBus
                    val sharedSellaTorMode = component.sellaTorMode.get() as SharedChargingMapMode
                    val searchMode = component.searchModeProvider.get() as SearchMode
                    val recommendationEventBus =
                        component.recommendationEventBusProvider.get() as RecommendationEventBus
                    val observeFilterUseCase = component.observeFilterUseCase()
                    val getCurrentFilterUseCase =
                        component.filterSearchState.get() as GetCurrentFilterUseCase
                    val typedHolder = component.typedHolder()
                    // A new ChargingStationLookup is built for each mode (cases 104, 114 and
                    // here), each with the same repository and the argument 2. The modes do not
                    // share one lookup.
                    val chargingStationLookup = ChargingStationLookup(
                        component.chargingStationRepositoryProvider.get() as ChargingStationRepository, 2)
                    val geoLocationService = component.geoLocationService.get() as GeoLocationService
                    val geoLocationUseCase = CurrentLocationUseCase(geoLocationService)
                    // Two location use cases are passed: component.currentLocationUseCase() as the
                    // 10th argument, and a CurrentLocationUseCase over geoLocationService as the
                    // 18th. They are separate objects and must stay in those positions. The local
                    // reads above are not in constructor order; observeFilterUseCase is read late
                    // but passed first.
                    return RecommendationMode(
                        observeFilterUseCase, watchChargingLocationMarkers, publishRecommendedChargingLocations,
                        publishRecommendationRealtimeUpdates, sharedMapController, sharedSellaTorCamera,
                        remoteConfig, locationStateUseCase, mobCoreSettings, currentLocationUseCase,
                        sellaTorEventBus, sharedSellaTorMode, searchMode, recommendationEventBus,
                        getCurrentFilterUseCase, typedHolder, chargingStationLookup, geoLocationUseCase)
                }
                136 -> {
                    return PublishRecommendedChargingLocations(
                        component.chargingLocationService.get() as ChargingLocationService)
                }
                137 -> {
                    return PublishRecommendationRealtimeUpdates(
                        component.chargingLocationService.get() as ChargingLocationService)
                }
                138 -> return RecommendationEventBus()
                139 -> return MobCoreDefaults()
                140 -> return NavigationEventBus()
                141 -> return EventChannelHolder()
                142 -> {
                    return PaymentProvider(component.paymentRepositoryProvider.get() as PaymentRepository)
                }
                143 -> {
                    val paymentApi = component.paymentApiProvider.get() as PaymentApi
                    return RemotePaymentRepository(paymentApi, component.apiCallExecutor())
                }
                144 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                    val api = ApiClient(context, PaymentApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as PaymentApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                145 -> {
                    return EngageContractProvider(
                        component.engageContractRepositoryProvider.get() as EngageContractRepository)
                }
                146 -> {
                    val engageContractApi = component.engageContractApiProvider.get() as EngageContractApi
                    return RemoteEngageContractRepository(engageContractApi, component.requestExecutor())
                }
                147 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                    val api = ApiClient(context, EngageContractApi::class.java,
                        clientConfig.accountEndpoint.value as EndpointConfig, commonRepository)
                        .service as EngageContractApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                148 -> return InMemoryCache()
                149 -> return MobileAppConfig()
                150 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    // The branded sales partner repository takes the raw context in addition to
                    // its API and apiCallExecutor().
                    val brandedTelvoVanApi = component.brandedTelvoVanApiProvider.get() as BrandedTelvoVanApi
                    return BrandedTelvoVanRepository(context, brandedTelvoVanApi, component.apiCallExecutor())
                }
                151 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                    val api = ApiClient(context, BrandedTelvoVanApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as BrandedTelvoVanApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                152 -> {
                    val helpBotClient = component.helpBotClientProvider.get() as HelpBotClient
                    val uuidPreferences = component.uuidPreferencesProvider.get() as UuidPreferences
                    return HelpBotRepository(helpBotClient, uuidPreferences)
                }
                153 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val mobCoreSettings = component.preferencesStoreProvider.get() as PreferencesStore
                    val sharedAppConfig = component.sharedAppConfigProvider.get() as SharedAppConfig
                    val mobileAppConfig = component.mobileAppConfigProvider.get() as MobileAppConfig
                    // The base URL is read once from MobCoreSettings when the client is built.
                    // Later changes to that setting do not reach an existing HelpBotClient.
                    val baseUrl = mobCoreSettings.baseUrl()
                    // The HTTP client is built inline with a null second argument and 7. It is not
                    // taken from a binding, and it is not shared with the ApiClient instances
                    // above.
                    return HelpBotClient(ContextHttpClient(context, null, 7), baseUrl)
                }
                154 -> {
                    return InvoiceProvider(component.invoiceRepositoryProvider.get() as InvoiceRepository)
                }
                155 -> {
                    val invoiceApi = component.invoiceApiProvider.get() as InvoiceApi
                    val executor = component.apiCallExecutor()
                    val invoiceDao = component.invoiceDaoProvider.get() as InvoiceDao
                    // Unlike the other remote repositories here, the invoice repository also
                    // receives InvoiceDao, alongside its API and executor.
                    return RemoteInvoiceRepository(invoiceApi, executor, invoiceDao)
                }
                156 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                    val api = ApiClient(context, InvoiceApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as InvoiceApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                157 -> {
                    val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                    return InvoiceDao(application, 5)
                }
                158 -> {
                    val joinCodeApi = component.joinCodeApiProvider.get() as JoinCodeApi
                    return JoinCodeRepository(joinCodeApi, component.apiCallExecutor())
                }
                159 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                    val api = ApiClient(context, JoinCodeApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as JoinCodeApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                160 -> {
                    val othersApi = component.othersApiProvider.get() as OthersApi
                    return OthersRepository(othersApi, component.apiCallExecutor())
                }
                161 -> {
                    val othersClient = component.othersClientProvider.get() as ApiClient
                    val api = othersClient.service as OthersApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                162 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                    return ApiClient(context, OthersApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                }
                163 -> {
                    return ContractsProvider(component.contractsRepositoryProvider.get() as ContractsRepository)
                }
                164 -> {
                    val contractsApi = component.contractsApiProvider.get() as ContractsApi
                    return RemoteContractsRepository(contractsApi, component.apiCallExecutor())
                }
                165 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                    val api = ApiClient(context, ContractsApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as ContractsApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                166 -> {
                    return VouchersAndCreditProvider(
                        component.vouchersAndCreditRepositoryProvider.get() as VouchersAndCreditRepository)
                }
                167 -> {
                    val vouchersAndCreditApi = component.vouchersAndCreditApiProvider.get() as VouchersAndCreditApi
                    return RemoteVouchersAndCreditRepository(vouchersAndCreditApi, component.apiCallExecutor())
                }
                168 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as CommonRepository
                    val api = ApiClient(context, VouchersAndCreditApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as VouchersAndCreditApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                169 -> {
                    val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                    return ApplicationInfoProvider(application)
                }
                170 -> {
                    // RemoteConfigProvider wraps the RemoteConfig from case 73, which holds the
                    // repository values as they were when that copy was made.
                    return RemoteConfigProvider(component.remoteConfigProvider.get() as RemoteConfig)
                }
                else -> throw AssertionError(switchId)
            }
        }
        // Reached only for group 0, which is ids 0 to 99 plus negative ids down to -99.
        // provideFirstHundred never calls back into get(), so the two methods cannot recurse into
        // each other.
        return provideFirstHundred()
    }
}

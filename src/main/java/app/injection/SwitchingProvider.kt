/*
 * Builds the objects of the app's dependency graph, one per integer id. A SwitchingProvider holds
 * an AppComponent2 and one switchId, and each get() call runs the construction code for that id.
 * Ids 100 to 199 are handled inside get(), while ids whose quotient by 100 is zero go to
 * provideFirstHundred; every other id throws AssertionError. Each branch reads its inputs from
 * other provider fields and factory methods on the component and casts them to concrete types, so
 * those fields and these ids must agree. The class keeps no state beyond its two fields, so any
 * reuse of what it builds is up to the component.
 */
package app.injection

import app.address3.DelegatingAddressApi
import addresscheck.AddressCheckRemoteSource
import apiclient.ApiClient
import apiclient.EndpointConfig
import model.price.PriceLimitRange
import app.config.Environment2
import app.config.MobileAppConfig
import app.config.ProductType
import app.config.SharedAppConfig
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import app.database.StateHolder
import app.context.ApplicationHolder
import app.onboarding.OnboardingStateStore
import appversion.AppVersionProvider
import prineno.PrineNoReader
import attestation.AppAttestation
import app.remote2.DelegatingRemoteApi
import authdata.PartnerAuthRepository
import autocharge4.AutoChargeDelegate
import data.autocharge.AutoChargeRepositoryImpl
import app.permissions2.PermissionsRepository
import telvovan.TelvoVanSwitchRepository
import app.sync.AldeViaRepository
import app.pricing2.ItemRemoteSource
import app.finder.FinderMapFragment
import app.charging4.ZendaVoRepositoryImpl
import zendavo.ZendaVoDelegate
import app.sellator.ChargingLocationRepository
import app.sellator.FavoriteChargingLocationRepository
import sellator.MarkerLoader
import app.location.ChargingLocationCall
import app.location.ScopeHolderF
import app.location.ScopeHolder
import app.location.CombinedFlowHolder
import app.location.ScopeHolderJ
import app.location.ScopeHolderI
import app.location.ScopeHolderG
import app.location.ScopeHolderH
import app.charging9.ChargingPointRepository
import app.charging9.ChargingStationRepository
import app.charge.ChargingLocationSelector
import app.charge.ChargingLocationsStore
import app.charge.NearbyStationLoader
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
import com.bravara.lib.data.datasource.profile.remote.ProfileRemoteDataSource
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
import app.startup.StartupSync
import app.startup.PricePreferencesHolder
import contextstore.ContextStore
import service.ContractsService
import ordering.TerminationRepository
import app.bridge.DelegateHolder
import app.format.DateFormatter
import app.scope.AppScope
import app.scope.DateConverter
import androidx.room.Room
import app.norlemex.ChargingLocationStaticDataCache
import app.permissions3.PermissionsFeatureService
import app.prefs.PreferenceStore
import app.upload.EcoPermissionsRepository
import app.contract.data.EngageContractRepository
import service.EngageContractService
import app.events3.EventBus
import app.gardatra.EventChannelHolder
import app.events2.SharedEvents
import app.favorites.FavoriteChargingLocationsCache
import voucher.CreditMapper
import app.feedback.FeedbackRepository
import app.filter.FilterStateHolder
import app.filter.control.FilterManagerHolder
import app.location2.LocationSource
import app.flow6.LocationPermissionUseCase
import helpbot.HelpBotRepository
import helpbotclient.HelpBotClient
import httpclient.ContextHttpClient
import identity.IdentityRepository
import app.connection.PermissionSync
import dagger.internal.Provider
import app.storage.InvoicePreferences
import app.auth.delegate.DelegatingAuthRepository
import invoice.InvoiceRepositoryImpl
import app.joincode.JoinCodeValidator
import app.legaldocument.LegalDocumentRepository
import app.state.suspend.ProviderHolder
import app.settings.theme.ThemeSettingsDelegate
import charging.map.MapCameraState
import charging.map.ChargingSessionHolder
import charging.map.SellaTorViewModel2
import app.torsavik.events.ContractEventBus
import app.torsavik.events.TariffEventBus
import app.torsavik.events.NavigationEventBus
import app.torsavik.events.TerminationEventBus
import app.torsavik.events.RouteEventBus
import app.torsavik.events.ErrorEventBus
import app.chargingstations.map.RecommendationViewModel2
import app.chargingstations.map.RoutePlannerViewModel
import app.chargingstations.map.RouteDistanceLoader
import app.collector.ChargingLocationEvents
import app.coroutines4.NoticeEvents
import app.preferences.PreferencesStore
import app.ui.menu2.OperatorPreferences
import operator.OperatorFilterRepository
import app.forward.ForwardingRepository
import app.order.OrderRepository
import app.version4.VersionRepository
import app.charging.data.SessionRepository
import app.velvovex.VelvoVexRepositoryImpl
import app.stream.VelvoVexRepository
import app.prineno.VelvoVexDownloader
import app.balance.PaymentRepository
import paymentprovider.PaymentProvider
import app.payment2.ChargingAccountIdPreferences
import app.payment2.PaymentNoticeRepository
import app.payment2.PreferredInformationPreferences
import app.payment2.PricePreferences
import app.payment2.InstallationIdProvider
import onboarding3.OnboardingPrefs
import onboarding3.OnboardingMigration
import app.checkout2.ProfileSyncManager
import app.sellator.recommendation.LambdaSupplier
import animation.binding.AnimationBinding
import app.profile2.ProfileMapper
import menu.PopupMenuView
import app.profiles.ProfileRepository
import dagger.internal.Preconditions
import app.misc.PlacesRepositoryHolder
import app.misc.PlacesSessionTokenHolder
import remoteconfig.RemoteConfigRepository
import app.config2.RemoteConfig
import app.session3.SessionHolder
import app.resources.StringResources
import app.store2.MapHolder
import app.evvevia.compose.MapBottomSheetScaffoldStore
import app.flow5.AppThemeContext
import settings.data.SettingsRepositoryImpl
import settingsdelegate.SettingsDelegate
import shared.ProductsRemoteDataSource
import app.bridge2.DelegatingAdapter
import app.chargingstations.ChargingStationLookup
import app.flow2.TariffCache
import tariffs.TariffRepositoryImpl
import tariffs.TariffsService
import textformat.ResourceTextFormatter
import app.pricing4.PriceFormatter
import app.session.SessionSource
import app.theme2.ThemeRepositoryImpl
import app.flow.collect2.ContextMenuPopupHelper
import app.theme3.ThemeResolver
import app.analytics.ProfileTracker
import app.support3.TypedHolder
import app.messages.MessageInbox
import app.destinations.PathHolder
import userdata.AddressDataModelFactory
import app.destinations.DeepLinkRouter
import app.data.DelegatingDataSource as UsersDelegate
import app.user.repository.UserRepositoryImpl
import app.wallet.WalletDelegate
import app.voucher.impl.VoucherRepositoryImpl

/**
 * Creates the binding selected by [switchId]; ids below 100 are created by [provideFirstHundred].
 */
class SwitchingProvider(
    @JvmField val component: AppComponent2,
    @JvmField val switchId: Int
) : Provider<Any> {

    /**
     * Handles every id whose integer quotient by 100 is zero. Each branch builds its object from
     * other bindings, or builds an ApiClient and returns its service. Nothing is cached here: two
     * calls with the same id run the branch twice. The else branch throws AssertionError carrying
     * the id. For example, -5 reaches this method because -5 / 100 is 0 in Kotlin, and then fails
     * the same way as an unknown positive id.
     */
    fun provideFirstHundred(): Any {
        when (switchId) {
            0 -> {
                // ChargingStationRepository takes three APIs and a MapHolder, each cast from a
                // provider. Its last argument comes from a new call to
                // component.createAccountEventPublisher() on each build, not from a provider
                // field. Any provider that returns a different type fails at its cast with
                // ClassCastException before the repository is constructed.
                val chargingStationApi = component.chargingStationApiProvider.get() as ChargingStationApi
                val routeModeApi = component.routeModeApiProvider.get() as RouteModeApi
                val googlePlacesApi = component.googlePlacesApiProvider.get() as GooglePlacesApi
                val routeLocalDataSource = component.routeLocalDataSourceProvider.get() as MapHolder
                return ChargingStationRepository(
                    chargingStationApi, routeModeApi, googlePlacesApi, routeLocalDataSource,
                    component.createAccountEventPublisher())
            }
            1 -> {
                // This API sits on clientConfig.defaultEndpoint(), which is a method call. Cases
                // such as 8, 9 and 38 instead read an endpoint property's value and cast it to
                // EndpointConfig. Either way the endpoint is fixed into the ApiClient when this
                // binding runs.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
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
                // Every ApiClient built in this class takes its endpoint from a ClientConfig read
                // through clientConfigProvider. Building any API binding therefore also needs a
                // ClientConfig, and with it the PreferencesStore passed in here.
                return ClientConfig(component.preferencesStoreProvider.get() as PreferencesStore)
            }
            3 -> {
                // PreferencesStore receives the Application, not the raw context.
                // Contexts.getApplication resolves it from the application context supplied by the
                // module, and it fails when no Application can be reached from that context.
                return PreferencesStore(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)))
            }
            4 -> {
                val uuidPreferences = component.uuidPreferencesProvider.get() as InstallationIdProvider
                val chargingAccountIdPreferences =
                    component.chargingAccountIdPreferencesProvider.get() as ChargingAccountIdPreferences
                val preferredInformationPreferences =
                    component.preferredInformationPreferencesProvider.get() as PreferredInformationPreferences
                // Each ApiClient in this class receives a StartupSync as its last argument.
                // StartupSync is built from the installation id, charging account id and preferred
                // information stores, so constructing any API also needs all three preference
                // types.
                return StartupSync(uuidPreferences, chargingAccountIdPreferences, preferredInformationPreferences)
            }
            5 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                // Several preference-backed types here receive the same literal 5 as their second
                // argument: cases 5, 6, 7, 18, 29, 32, 47, 57 and 157. What it means is decided
                // inside their constructors.
                return InstallationIdProvider(application, 5)
            }
            6 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                // Like case 5, this is built over the Application resolved from the module's
                // context.
                return ChargingAccountIdPreferences(application, 5)
            }
            7 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                // The third of the preference types that StartupSync in case 4 takes, built the
                // same way as cases 5 and 6.
                return PreferredInformationPreferences(application, 5)
            }
            8 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                // RouteModeApi is the only API here bound to clientConfig.routeEndpoint. The
                // property's value is cast to EndpointConfig before any ApiClient exists, so a
                // value of another type fails at this cast and no client is built.
                val endpoint = clientConfig.routeEndpoint.value as EndpointConfig
                val api = ApiClient(context, RouteModeApi::class.java, endpoint, commonRepository).service as RouteModeApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            9 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                // GooglePlacesApi uses its own googlePlacesEndpoint. Case 0 combines it with
                // RouteModeApi and ChargingStationApi, and each of the three is bound to a
                // different endpoint source on ClientConfig.
                val endpoint = clientConfig.googlePlacesEndpoint.value as EndpointConfig
                val api = ApiClient(context, GooglePlacesApi::class.java, endpoint, commonRepository)
                    .service as GooglePlacesApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            // MapHolder has a no-argument constructor. Case 0 reads a MapHolder through
            // routeLocalDataSourceProvider.
            10 -> return MapHolder()
            // Returns a new SharedEvents with no dependencies on each call.
            11 -> return SharedEvents()
            12 -> {
                Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                val resourcesProvider = component.resourcesProvider.get() as StringResources
                // PriceFormatter depends only on StringResources. Case 67's ResourceTextFormatter
                // takes the same type through the same resourcesProvider.
                return PriceFormatter(resourcesProvider)
            }
            13 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                // StringResources wraps the Application, not the module context itself.
                return StringResources(application)
            }
            14 -> {
                // ProfileSyncManager takes twelve positional arguments, and several inputs are
                // read under names that differ from their cast types. For example,
                // velvoVexRepository is a SessionRepository, themeRepository a SessionSource and
                // filterConfigRepository a PricePreferencesHolder. Reordering these local reads
                // changes nothing, but reordering the constructor arguments would hand values to
                // the wrong parameters or fail to compile.
                val profileRepository = component.profileRepositoryProvider.get() as ProfileRepository
                val profileLegacyMapper = component.profileMapperProvider.get() as ProfileMapper
                val b2bRepository = component.b2bRepositoryProvider.get() as PermissionsRepository
                val velvoVexRepository = component.velvoVexRepositoryProvider.get() as SessionRepository
                val themeRepository = component.themeRepositoryProvider.get() as SessionSource
                val filterConfigRepository = component.filterConfigRepositoryProvider.get() as PricePreferencesHolder
                val tariffsRepository = component.tariffsRepositoryProvider.get() as TariffRepositoryImpl
                val mobCoreSettings = component.preferencesStoreProvider.get() as PreferencesStore
                val tracker = component.trackerProvider.get() as ProfileTracker
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                val favoriteChargingLocationRepository =
                    component.favoriteChargingLocationRepositoryProvider.get() as FavoriteChargingLocationRepository
                // The last argument is the provider object itself, cast to javax.inject.Provider,
                // not its get() result. So no ChargingLocationRepository is built while this
                // ProfileSyncManager is constructed. Case 40 builds a ChargingLocationRepository
                // from a ProfileSyncManager, so these two types depend on each other. Because the
                // generic type is erased, the cast checks only that the field is a Provider.
                return ProfileSyncManager(
                    profileRepository, profileLegacyMapper, b2bRepository, velvoVexRepository, themeRepository,
                    filterConfigRepository, tariffsRepository, mobCoreSettings, tracker, commonRepository,
                    favoriteChargingLocationRepository, component.chargingLocationRepositoryProvider as javax.inject.Provider<ChargingLocationRepository>)
            }
            15 -> {
                val profilesApi = component.profilesApiProvider.get() as ProfilesApi
                // ProfileRepository takes ProfilesApi, the plural interface, together with a new
                // createAccountEventPublisher() result.
                return ProfileRepository(profilesApi, component.createAccountEventPublisher())
            }
            16 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                // ProfilesApi is bound on the default endpoint and is a different interface from
                // the ProfileApi of case 19. Case 15 reads the plural one, while case 18 reads
                // ProfileApi.
                val api = ApiClient(context, ProfilesApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as ProfilesApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            17 -> {
                // ProfileMapper receives an AnimationBinding through profileDataSourceProvider and
                // a PaymentNoticeRepository constructed right here over the context. That
                // repository does not come from a binding, so each ProfileMapper gets its own.
                val profileDataSource = component.profileDataSourceProvider.get() as AnimationBinding
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return ProfileMapper(profileDataSource, PaymentNoticeRepository(context))
            }
            18 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                val profileApi = component.profileApiProvider.get() as ProfileApi
                val executor = component.createAccountEventPublisher()
                // Both parts are constructed inline: a PopupMenuView over the Application with the
                // literal 5, and a ProfileRemoteDataSource over ProfileApi and a fresh executor.
                // Neither comes from a provider, so no other binding shares them.
                return AnimationBinding(
                    PopupMenuView(application, 5),
                    ProfileRemoteDataSource(profileApi, executor))
            }
            19 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                val api = ApiClient(context, ProfileApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as ProfileApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            20 -> {
                val b2bApi = component.b2bApiProvider.get() as B2bApi
                // PermissionsRepository is built over B2bApi and a fresh executor from
                // createAccountEventPublisher().
                return PermissionsRepository(b2bApi, component.createAccountEventPublisher())
            }
            21 -> {
                // The service comes from an ApiClient<*> read through b2bClientProvider. A
                // star-projected service has no static type, so it is cast to B2bApi here, and a
                // client built for any other interface throws ClassCastException at this cast.
                val client = component.b2bClientProvider.get() as ApiClient<*>
                val api = client.service as B2bApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            22 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                val endpoint = clientConfig.b2bEndpoint.value as EndpointConfig
                // Returns the ApiClient itself, with no null check. The service is
                // unwrapped and checked only where b2bClientProvider is read. Cases 86 and 162
                // follow the same shape.
                return ApiClient(context, B2bApi::class.java, endpoint, commonRepository)
            }
            23 -> {
                // VelvoVexRepositoryImpl takes the local reads in a different order from the one
                // they appear in above. The constructor gets the URL, then the local source, then
                // the remote downloader third and the asset reader fourth. A new Gson is created
                // for every repository built.
                val velvoVexBlobStorageUrl = component.velvoVexBlobStorageUrlProvider.get() as String
                val localDataSource =
                    component.velvoVexLocalDataSourceProvider.get() as VelvoVexRepository
                val assetReader = component.assetReaderProvider.get() as PrineNoReader
                val remoteDataSource =
                    component.velvoVexRemoteDataSourceProvider.get() as VelvoVexDownloader
                return VelvoVexRepositoryImpl(
                    velvoVexBlobStorageUrl, localDataSource, remoteDataSource, assetReader, Gson())
            }
            // A constant String binding. JVM string literals are interned, so every call returns
            // the same String instance.
            24 -> return "https://storage.example/unified-colour-scheme/8.18/themes.json"
            25 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // VelvoVexRepository gets its own new Gson, separate from the one passed to
                // VelvoVexRepositoryImpl in case 23.
                return VelvoVexRepository(context, Gson())
            }
            // PrineNoReader takes the module's context directly.
            26 -> return PrineNoReader(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            // VelvoVexDownloader has no constructor arguments; case 23 reads one as its remote
            // data source.
            27 -> return VelvoVexDownloader()
            28 -> {
                val themePreferences = component.themePreferencesProvider.get() as ContextMenuPopupHelper
                val themeSystemConfigurator = component.themeSystemConfiguratorProvider.get() as ThemeResolver
                // ThemeRepositoryImpl combines a ContextMenuPopupHelper read through
                // themePreferencesProvider and a ThemeResolver. Cases 29 and 30 build those two
                // types over the Application.
                return ThemeRepositoryImpl(themePreferences, themeSystemConfigurator)
            }
            29 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                return ContextMenuPopupHelper(application, 5)
            }
            30 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                return ThemeResolver(application)
            }
            31 -> {
                // The holder keeps the PricePreferences it is given. Case 43 later reads
                // pricePreferences.sharedPreferences through a PricePreferencesHolder.
                return PricePreferencesHolder(component.pricePreferencesProvider.get() as PricePreferences)
            }
            // Unlike the other preference types here, PricePreferences receives the module's
            // context directly rather than the Application from Contexts.getApplication.
            32 -> return PricePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), 5)
            33 -> {
                val tariffsApi = component.tariffsApiProvider.get() as TariffsApi
                // TypedHolder pairs TariffsApi with an executor. The TariffCache is new for each
                // repository, so two TariffRepositoryImpl objects built by separate calls never
                // share cached tariffs.
                val tariffsHolder = TypedHolder(tariffsApi, component.createAccountEventPublisher())
                val tariffCache = TariffCache()
                val productsApi = component.productsApiProvider.get() as ProductsApi
                val productsExecutor = component.createAccountEventPublisher()
                val productsDataSource = ProductsRemoteDataSource()
                // ProductsRemoteDataSource is created empty and then given its api and executor
                // through property writes. Both writes finish before the object reaches
                // TariffRepositoryImpl, so the repository never receives it with either property
                // unset. Each data source gets its own createAccountEventPublisher() call.
                productsDataSource.api = productsApi
                productsDataSource.executor = productsExecutor
                return TariffRepositoryImpl(tariffsHolder, productsDataSource, tariffCache)
            }
            34 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                val api = ApiClient(context, TariffsApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as TariffsApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            35 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                val api = ApiClient(context, ProductsApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as ProductsApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            // ProfileTracker takes no arguments; case 14 reads one through trackerProvider.
            36 -> return ProfileTracker()
            37 -> {
                val executor = component.createAccountEventPublisher()
                val favoriteApi = component.favoriteChargingLocationApiProvider.get() as FavoriteChargingLocationApi
                val favoritesCache =
                    component.favoriteChargingLocationsCacheProvider.get() as FavoriteChargingLocationsCache
                // Unlike most repositories here, this one takes the executor first and the API
                // second. It also receives a new CreditMapper each time it is built.
                return FavoriteChargingLocationRepository(
                    executor, favoriteApi, favoritesCache, CreditMapper())
            }
            38 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                // FavoriteChargingLocationApi is bound to chargingLocationEndpoint. Case 40's
                // static and real-time APIs and case 56's OperatorFilterApiV2 use the same
                // endpoint.
                val endpoint = clientConfig.chargingLocationEndpoint.value as EndpointConfig
                val api = ApiClient(context, FavoriteChargingLocationApi::class.java, endpoint, commonRepository)
                    .service as FavoriteChargingLocationApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            // Cases 37 and 40 both read this type through favoriteChargingLocationsCacheProvider.
            // They work on one cache only if that provider returns the same instance to both.
            39 -> return FavoriteChargingLocationsCache()
            40 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                // This reads a ProfileSyncManager, while case 14 builds its ProfileSyncManager
                // with a lazy provider of this repository type rather than an instance.
                val profileProvider = component.profileProviderHolder.get() as ProfileSyncManager
                val database = component.chargingLocationDatabaseProvider.get() as ChargingLocationAndGeoHashDatabase
                val executor = component.createAccountEventPublisher()
                val favoritesCache =
                    component.favoriteChargingLocationsCacheProvider.get() as FavoriteChargingLocationsCache
                val detailsCache = component.chargingLocationDetailsCacheProvider.get() as ChargingLocationStaticDataCache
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
                // LambdaSupplier receives the ProfileSyncManager and the literal 11.
                // ChargingLocationEvents wraps the geohash database. Both are created for each
                // repository built, and the remaining arguments come from providers.
                val profileAdapter = LambdaSupplier(profileProvider, 11)
                val markerDatabaseSource = ChargingLocationEvents(database)
                return ChargingLocationRepository(
                    staticApi, realTimeApi, profileAdapter, markerDatabaseSource, executor, favoritesCache, detailsCache)
            }
            41 -> {
                // Opens, or creates, the Room database file named charging_location_cache. Case 50
                // uses a separate file, app_database.
                val builder = Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    ChargingLocationAndGeoHashDatabase::class.java, "charging_location_cache")
                // Without this call, Room throws IllegalStateException when a query runs on the
                // main thread. With it, callers may query this database from any thread.
                builder.allowMainThreadQueries()
                // If the stored schema version has no migration path to the current one, Room
                // drops and recreates all tables instead of throwing. Cached charging location
                // data can therefore be lost after an upgrade. The next call applies the same rule
                // when the version goes down.
                builder.fallbackToDestructiveMigration()
                builder.fallbackToDestructiveMigrationOnDowngrade()
                // Each call to this binding runs build() again, which creates another RoomDatabase
                // object over the same file.
                return builder.build() as ChargingLocationAndGeoHashDatabase
            }
            // ChargingLocationStaticDataCache takes no arguments. Cases 40, 104 and 114 read one
            // through chargingLocationDetailsCacheProvider.
            42 -> return ChargingLocationStaticDataCache()
            43 -> {
                val filterConfigRepository = component.filterConfigRepositoryProvider.get() as PricePreferencesHolder
                // SharedPreferences.getFloat returns the given default, 0.0f, when a key is
                // absent, so with neither key written the result is PriceLimitRange(0.0, 0.0).
                // Widening keeps the float's binary value: a stored 0.35f becomes
                // 0.3499999940395355 as a Double, not 0.35. getFloat throws ClassCastException if
                // another type is stored under the key.
                val pricePreferences = filterConfigRepository.pricePreferences
                val minPrice = pricePreferences.sharedPreferences
                    .getFloat("k_min_price_limit_for_active_tariff", 0.0f).toDouble()
                val maxPrice = pricePreferences.sharedPreferences
                    .getFloat("k_max_price_limit_for_active_tariff", 0.0f).toDouble()
                // Both bounds are fixed when this binding is created. Later writes to the price
                // preferences do not change a range that has already been returned.
                return PriceLimitRange(minPrice, maxPrice)
            }
            44 -> {
                // FilterManagerHolder wraps the FilterStateHolder read through
                // component.filterManager. Case 135 reads a FilterManagerHolder through
                // filterSearchState.
                return FilterManagerHolder(component.filterManager.get() as FilterStateHolder)
            }
            45 -> {
                // FilterStateHolder is built over SettingsRepositoryImpl. Case 66's
                // SettingsDelegate reads the same settingsRepositoryProvider.
                return FilterStateHolder(component.settingsRepositoryProvider.get() as SettingsRepositoryImpl)
            }
            46 -> {
                val settingsDao = component.settingsDaoProvider.get() as AppThemeContext
                // SettingsRepositoryImpl gets its own new Gson along with the AppThemeContext read
                // through settingsDaoProvider.
                return SettingsRepositoryImpl(settingsDao, Gson())
            }
            47 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                // AppThemeContext is built over the Application with the literal 5, like the other
                // preference-backed types.
                return AppThemeContext(application, 5)
            }
            48 -> {
                val dao = component.appDatabaseDaoProvider.get() as StateHolder
                // The DelegateHolder is created here around the StateHolder, so each
                // PlacesRepositoryHolder wraps its own DelegateHolder.
                return PlacesRepositoryHolder(DelegateHolder(dao))
            }
            49 -> {
                val appDatabase = component.appDatabaseProvider.get() as AppDatabase
                // The DAO comes from the AppDatabase binding of case 50. It is checked with
                // checkNotNullFromProvides before being handed out, the same way the API services are.
                val dao = appDatabase.getCacheDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }
            50 -> {
                // Unlike case 41, this database sets no fallback that drops data. The tree holds no
                // older schema to migrate from, so it registers an empty migration list. A schema
                // change here therefore needs a matching migration.
                val builder = Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    AppDatabase::class.java, "app_database")
                // As in case 41, main-thread queries are allowed on this database.
                builder.allowMainThreadQueries()
                // Called with no arguments, addMigrations registers nothing. When the stored
                // version differs from the schema version, Room finds no path and throws
                // IllegalStateException when the database is opened.
                builder.addMigrations()
                return builder.build() as AppDatabase
            }
            51 -> {
                val chargingStationsService = component.chargingStationsServiceProvider.get() as ChargingLocationsStore
                val chargingStationRepository =
                    component.chargingStationRepositoryProvider.get() as ChargingStationRepository
                // ChargingLocationSelector takes a ChargingLocationsStore and a
                // ChargingStationRepository. Case 52 builds that store type over the same
                // repository provider.
                return ChargingLocationSelector(chargingStationsService, chargingStationRepository)
            }
            52 -> {
                // ChargingLocationsStore depends only on ChargingStationRepository, read through
                // chargingStationRepositoryProvider.
                return ChargingLocationsStore(
                    component.chargingStationRepositoryProvider.get() as ChargingStationRepository)
            }
            53 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                // DateFormatter receives the Application.
                return DateFormatter(application)
            }
            54 -> {
                val operatorApi = component.operatorApiProvider.get() as OperatorApi
                val operatorFilterApiV2 = component.operatorFilterApiV2Provider.get() as OperatorFilterApiV2
                val executor = component.createAccountEventPublisher()
                val operatorPreferences = component.operatorPreferencesProvider.get() as OperatorPreferences
                // OperatorFilterRepository combines OperatorApi, bound in case 55 on the default
                // endpoint, and OperatorFilterApiV2, bound in case 56 on chargingLocationEndpoint.
                // Its two operator calls can therefore target different endpoints.
                // OperatorPreferences is built in case 57.
                return OperatorFilterRepository(operatorApi, operatorFilterApiV2, executor, operatorPreferences)
            }
            55 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                val api = ApiClient(context, OperatorApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as OperatorApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            56 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                // OperatorFilterApiV2 uses chargingLocationEndpoint, not the default endpoint that
                // OperatorApi in case 55 uses.
                val endpoint = clientConfig.chargingLocationEndpoint.value as EndpointConfig
                val api = ApiClient(context, OperatorFilterApiV2::class.java, endpoint, commonRepository)
                    .service as OperatorFilterApiV2
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            57 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                // OperatorPreferences is built over the Application with the literal 5.
                return OperatorPreferences(application, 5)
            }
            58 -> {
                // The DelegatingDataSource imported from app.repository wraps the
                // SessionRepository read through velvoVexRepositoryProvider, the same provider and
                // type that case 14 reads.
                return DelegatingDataSource(
                    component.velvoVexRepositoryProvider.get() as SessionRepository)
            }
            59 -> {
                // ThemeSettingsDelegate wraps the SessionSource from themeRepositoryProvider,
                // which case 14 also reads.
                return ThemeSettingsDelegate(component.themeRepositoryProvider.get() as SessionSource)
            }
            // AppVersionProvider takes the module's context directly.
            60 -> return AppVersionProvider(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            // Within this class SharedAppConfig is always built with ProductType.MOBILE. Case 129
            // reads its buildFlavor through sharedAppConfigProvider.
            61 -> return SharedAppConfig(ProductType.MOBILE)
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
                // OnboardingStateStore wraps the Application; case 62 takes its preferences.
                return OnboardingStateStore(application)
            }
            64 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val legalDocumentApi = component.legalDocumentApiProvider.get() as LegalDocumentApi
                // LegalDocumentRepository receives a createGsonConverter() result rather than an
                // executor, as do IdentityRepository, OrderRepository and
                // EngageContractRepository.
                return LegalDocumentRepository(context, legalDocumentApi, component.createGsonConverter())
            }
            65 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                // accountEndpoint is shared by LegalDocumentApi, IdentityApi in case 76, OrderApi
                // in case 122 and EngageContractApi in case 147.
                val endpoint = clientConfig.accountEndpoint.value as EndpointConfig
                val api = ApiClient(context, LegalDocumentApi::class.java, endpoint, commonRepository)
                    .service as LegalDocumentApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            66 -> {
                // SettingsDelegate reads the same settingsRepositoryProvider as FilterStateHolder
                // in case 45.
                return SettingsDelegate(component.settingsRepositoryProvider.get() as SettingsRepositoryImpl)
            }
            67 -> {
                // ResourceTextFormatter depends only on StringResources.
                return ResourceTextFormatter(component.resourcesProvider.get() as StringResources)
            }
            68 -> {
                val ecoPermissionsRepository =
                    component.ecoPermissionsRepositoryProvider.get() as EcoPermissionsRepository
                val remoteConfigRepository = component.remoteConfigRepositoryProvider.get() as RemoteConfigRepository
                // PermissionsFeatureService receives the RemoteConfigRepository itself, not a
                // RemoteConfig built from it as in case 73. What it reads is therefore whatever
                // the repository holds when it reads.
                return PermissionsFeatureService(ecoPermissionsRepository, remoteConfigRepository)
            }
            69 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                val permissionsApi = component.permissionsApiProvider.get() as PermissionsApi
                val executor = component.createAccountEventPublisher()
                val ecoPermissionsDao = component.ecoPermissionsDaoProvider.get() as PreferenceStore
                // EcoPermissionsRepository takes four arguments: the Application, PermissionsApi,
                // a fresh executor, and the PreferenceStore read through
                // ecoPermissionsDaoProvider.
                return EcoPermissionsRepository(application, permissionsApi, executor, ecoPermissionsDao)
            }
            70 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                val api = ApiClient(context, PermissionsApi::class.java, clientConfig.defaultEndpoint(),
                    commonRepository).service as PermissionsApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            71 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                // PreferenceStore wraps the Application.
                return PreferenceStore(application)
            }
            72 -> {
                val gson = Gson()
                val dateConverter = component.dateConverter.get() as DateConverter
                // RemoteConfigRepository gets a new Gson and the DateConverter read from
                // component.dateConverter.
                return RemoteConfigRepository(gson, dateConverter)
            }
            73 -> {
                // The constructor arguments are positional, so inserting or removing one shifts
                // every value after it. The repository's properties carry RemoteConfig's names, so
                // each argument below sits at the parameter of the same name.
                // Values are copied when this binding is created, so later changes in the
                // repository do not show up in an existing RemoteConfig.
                val repository = component.remoteConfigRepositoryProvider.get() as RemoteConfigRepository
                // Copies every remote config value, in declaration order, into the immutable config model.
                return RemoteConfig(
                    repository.inputTypeJoinCodeRegex, repository.inputTypeJoinCodeMinLength,
                    repository.inputTypeJoinCodeMaxLength, repository.inputTypeIsJoinCodeOptional,
                    repository.inputTypeProfileNameRegex, repository.inputTypeProfileNameMaxLength,
                    repository.inputTypeProfileNameMinLength, repository.inputTypeIsProfileNameOptional,
                    repository.inputTypeIsCountryOptional, repository.inputTypeCountryMinLength,
                    repository.inputTypeCountryMaxLength, repository.inputTypeCountryRegex,
                    repository.inputTypeAccountHolderRegex, repository.inputTypeAccountHolderMaxLength,
                    repository.inputTypeAccountHolderMinLength, repository.inputTypeIsAccountHolderOptional,
                    repository.inputTypeChargeCardNumberRegex, repository.inputTypeChargeCardNumberMaxLength,
                    repository.inputTypeChargeCardNumberMinLength,
                    repository.inputTypeIsChargeCardNumberOptional, repository.inputTypeChargeCardVoucherRegex,
                    repository.inputTypeChargeCardVoucherMaxLength,
                    repository.inputTypeChargeCardVoucherMinLength,
                    repository.inputTypeIsChargeCardVoucherOptional, repository.inputTypeCreditVoucherRegex,
                    repository.inputTypeCreditVoucherMaxLength, repository.inputTypeCreditVoucherMinLength,
                    repository.inputTypeIsCreditVoucherOptional, repository.inputTypeCityRegex,
                    repository.inputTypeCityMaxLength, repository.inputTypeCityMinLength,
                    repository.inputTypeIsCityOptional, repository.inputTypeZipCodeRegex,
                    repository.inputTypeZipCodeMaxLength, repository.inputTypeZipCodeMinLength,
                    repository.inputTypeIsZipCodeOptional, repository.inputTypeCompanyRegex,
                    repository.inputTypeCompanyMaxLength, repository.inputTypeCompanyMinLength,
                    repository.inputTypeIsCompanyOptional, repository.inputTypeHouseNumberRegex,
                    repository.inputTypeHouseNumberMaxLength, repository.inputTypeHouseNumberMinLength,
                    repository.inputTypeIsHouseNumberOptional, repository.inputTypeStreetRegex,
                    repository.inputTypeStreetMaxLength, repository.inputTypeStreetMinLength,
                    repository.inputTypeIsStreetOptional, repository.inputTypeEmailRegex,
                    repository.inputTypeEmailMaxLength, repository.inputTypeEmailMinLength,
                    repository.inputTypeIsEmailOptional, repository.inputTypeBirthDateRegex,
                    repository.inputTypeBirthDateMaxLength, repository.inputTypeBirthDateMinLength,
                    repository.inputTypeIsBirthDateOptional, repository.inputTypeLastNameRegex,
                    repository.inputTypeLastNameMaxLength, repository.inputTypeLastNameMinLength,
                    repository.inputTypeIsLastNameOptional, repository.inputTypeFirstNameRegex,
                    repository.inputTypeFirstNameMaxLength, repository.inputTypeFirstNameMinLength,
                    repository.inputTypeIsFirstNameOptional, repository.inputTypeSalutationRegex,
                    repository.inputTypeSalutationMaxLength, repository.inputTypeSalutationMinLength,
                    repository.inputTypeIsSalutationOptional, repository.inputTypePasswordRegex,
                    repository.inputTypePasswordMaxLength, repository.inputTypePasswordMinLength,
                    repository.inputTypeIsPasswordOptional, repository.inputTypeUsernameRegex,
                    repository.inputTypeUsernameMaxLength, repository.inputTypeUsernameMinLength,
                    repository.inputTypeIsUsernameOptional, repository.inputTypeSmsCodeRegex,
                    repository.inputTypeSmsCodeMaxLength, repository.inputTypeSmsCodeMinLength,
                    repository.inputTypeIsSmsCodeOptional, repository.inputTypePhoneNumberRegex,
                    repository.inputTypePhoneNumberMaxLength, repository.inputTypePhoneNumberMinLength,
                    repository.inputTypeIsPhoneNumberOptional, repository.inputTypeContactPhoneNumberRegex,
                    repository.inputTypeContactPhoneNumberMaxLength,
                    repository.inputTypeContactPhoneNumberMinLength,
                    repository.inputTypeIsContactPhoneNumberOptional, repository.inputTypeIbanRegex,
                    repository.inputTypeIbanMaxLength, repository.inputTypeIbanMinLength,
                    repository.inputTypeIsIbanOptional, repository.ratingEvents,
                    repository.ratingEventTriggerThreshold, repository.authenticationConfiguration,
                    repository.routePreviewMaxDistanceInKm, repository.finderClusterDensity,
                    repository.cancellationButtonIsVisible, repository.cancellationButtonUrl,
                    repository.comfortTariffConfig, repository.businessTariffConfig,
                    repository.ecoPermissionsPromptMaxDisplayAmount,
                    repository.ecoPermissionsPromptIntervalInDays,
                    repository.ecoPermissionsTokenRefreshDelayInSeconds,
                    repository.isNewNamingForSpecialChargePointOperatorsEnabled,
                    repository.isTariffDetailsNewDesignEnabled, repository.showRecommendationRoute,
                    repository.tariffDiscounts, repository.totalNumberOfChargePoints, repository.tariffSId,
                    repository.isCollectEnabled)
            }
            // SystemClockProvider takes no arguments.
            74 -> return SystemClockProvider()
            75 -> {
                val identityApi = component.identityApiProvider.get() as IdentityApi
                // IdentityRepository takes IdentityApi and a converter from createGsonConverter().
                return IdentityRepository(identityApi, component.createGsonConverter())
            }
            76 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                val endpoint = clientConfig.accountEndpoint.value as EndpointConfig
                val api = ApiClient(context, IdentityApi::class.java, endpoint, commonRepository).service as IdentityApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            // PermissionSync takes no arguments.
            77 -> return PermissionSync()
            78 -> {
                val feedbackApi = component.feedbackApiProvider.get() as FeedbackApi
                // FeedbackRepository is built over FeedbackApi and a fresh executor.
                return FeedbackRepository(feedbackApi, component.createAccountEventPublisher())
            }
            79 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                val api = ApiClient(context, FeedbackApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as FeedbackApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            // AppScope takes no arguments.
            80 -> return AppScope()
            81 -> {
                // The two factories are passed in the order 0 then 1.
                val factories = listOf(AddressDataModelFactory(0), AddressDataModelFactory(1))
                return PathHolder(factories)
            }
            // DeepLinkRouter takes no arguments.
            82 -> return DeepLinkRouter()
            83 -> {
                // DelegatingRemoteApi wraps the PartnerAuthRepository read through
                // authRepositoryProvider.
                return DelegatingRemoteApi(component.authRepositoryProvider.get() as PartnerAuthRepository)
            }
            84 -> {
                val authApi = component.authApiProvider.get() as AuthApi
                // PartnerAuthRepository is built over AuthApi and a fresh executor.
                return PartnerAuthRepository(authApi, component.createAccountEventPublisher())
            }
            85 -> {
                // As in case 21, the service of an ApiClient<*> read through authClientProvider is
                // cast here, this time to AuthApi.
                val client = component.authClientProvider.get() as ApiClient<*>
                val api = client.service as AuthApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            86 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                // The AuthApi client uses the default endpoint, while IdentityApi in case 76 uses
                // accountEndpoint.
                return ApiClient(context, AuthApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
            }
            // MessageInbox takes no arguments.
            87 -> return MessageInbox()
            // EventBus takes no arguments; a new one is returned on each call.
            88 -> return EventBus()
            89 -> {
                val chargingStationsService = component.chargingStationsServiceProvider.get() as ChargingLocationsStore
                val chargingStationRepository =
                    component.chargingStationRepositoryProvider.get() as ChargingStationRepository
                // NearbyStationLoader takes the same two inputs as case 51's
                // ChargingLocationSelector, in the same order.
                return NearbyStationLoader(chargingStationsService, chargingStationRepository)
            }
            // Returns a new FinderMapFragment, built with no arguments, on every call.
            90 -> return FinderMapFragment()
            91 -> {
                // ZendaVoDelegate wraps the ZendaVoRepositoryImpl read through
                // zendaVoRepositoryProvider.
                return ZendaVoDelegate(component.zendaVoRepositoryProvider.get() as ZendaVoRepositoryImpl)
            }
            92 -> {
                val zendaVoApi = component.zendaVoApiProvider.get() as ZendaVoApi
                // ZendaVoRepositoryImpl is built over ZendaVoApi and a fresh executor.
                return ZendaVoRepositoryImpl(zendaVoApi, component.createAccountEventPublisher())
            }
            93 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                val api = ApiClient(context, ZendaVoApi::class.java, clientConfig.defaultEndpoint(),
                    commonRepository).service as ZendaVoApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            94 -> {
                // UsersDelegate is the import alias of app.data.DelegatingDataSource. It is a
                // different class from the app.repository.DelegatingDataSource returned by case
                // 58, and the alias keeps the two names apart in this file.
                return UsersDelegate(component.usersRepositoryProvider.get() as UserRepositoryImpl)
            }
            95 -> {
                val usersApi = component.usersApiProvider.get() as UsersApi
                // UserRepositoryImpl is built over UsersApi and a fresh executor.
                return UserRepositoryImpl(usersApi, component.createAccountEventPublisher())
            }
            96 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                val api = ApiClient(context, UsersApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                    .service as UsersApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            97 -> {
                // DelegatingAddressApi wraps the AddressCheckRemoteSource read through
                // addressCheckRepositoryProvider.
                return DelegatingAddressApi(component.addressCheckRepositoryProvider.get() as AddressCheckRemoteSource)
            }
            98 -> {
                // AddressCheckRemoteSource takes only its API and, unlike most remote sources
                // here, no executor or converter.
                return AddressCheckRemoteSource(component.addressCheckApiProvider.get() as AddressCheckApi)
            }
            99 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val clientConfig = component.clientConfigProvider.get() as ClientConfig
                val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                // AddressCheckApi is the only API here bound to addressCheckEndpoint.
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
     * Chooses the branch from the id's hundreds. For 135, group is 1 and the when below builds it.
     * For 42, group is 0, so the if is skipped and provideFirstHundred runs. For 250, group is 2
     * and AssertionError is thrown before any construction. Kotlin integer division truncates
     * toward zero, so -150 gives -1 and throws, while -99 to -1 give 0.
     */
    override fun get(): Any {
        val group = switchId / 100
        if (group != 0) {
            if (group != 1) {
                throw AssertionError(switchId)
            }
            // Any id from 100 to 199 that matches no branch below, such as 171 to 199, reaches
            // else and throws AssertionError carrying the id.
            when (switchId) {
                100 -> {
                    val mobCoreSettings = component.preferencesStoreProvider.get() as PreferencesStore
                    val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                    val typedHolder = component.createGeoLocationAdapter()
                    val chargingLocationService =
                        component.chargingLocationService.get() as MarkerLoader
                    // ChargingLocationCall is built here around the MarkerLoader with the literal
                    // 1. SellaTorViewModel2 also gets a new createGeoLocationAdapter() result on
                    // each build.
                    val chargingLocationLookup = ChargingLocationCall(chargingLocationService, 1)
                    return SellaTorViewModel2(mobCoreSettings, commonRepository, typedHolder, chargingLocationLookup)
                }
                101 -> {
                    // LocationPermissionUseCase wraps the LocationSource read through
                    // geoLocationRepositoryProvider.
                    return LocationPermissionUseCase(component.geoLocationRepositoryProvider.get() as LocationSource)
                }
                102 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    // Obtains a FusedLocationProviderClient from Google Play services for the
                    // module's context. LocationSource keeps that client together with the
                    // preferences and the context.
                    val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
                    val mobCoreSettings = component.preferencesStoreProvider.get() as PreferencesStore
                    return LocationSource(fusedLocationProviderClient, mobCoreSettings, context)
                }
                103 -> {
                    val chargingLocationRepository =
                        component.chargingLocationRepositoryProvider.get() as ChargingLocationRepository
                    val favoritesRepository =
                        component.favoriteChargingLocationRepositoryProvider.get() as FavoriteChargingLocationRepository
                    val filterManager = component.filterManager.get() as FilterStateHolder
                    val profileProvider = component.profileProviderHolder.get() as ProfileSyncManager
                    // MarkerLoader combines the charging location and favorite repositories, the
                    // filter state and the ProfileSyncManager. The ScopeHolder types in cases 105,
                    // 106, 115, 118, 133, 136 and 137 each wrap a MarkerLoader read through
                    // chargingLocationService.
                    return MarkerLoader(
                        chargingLocationRepository, favoritesRepository, filterManager, profileProvider)
                }
                104 -> {
                    val watchChargingLocationMarkers =
                        component.watchChargingLocationMarkersProvider.get() as ScopeHolderH
                    val publishChargingLocationMarkers =
                        component.publishChargingLocationMarkersProvider.get() as CombinedFlowHolder
                    val sharedMapController = component.sharedMapControllerProvider.get() as SellaTorViewModel2
                    val sharedSellaTorCamera =
                        component.sharedSellaTorCameraProvider.get() as MapCameraState
                    val sellaTorEventBus = component.sellaTorEventBusProvider.get() as TariffEventBus
                    val observeFilterUseCase = component.createFilterCache()
                    val typedHolder = component.createGeoLocationAdapter()
                    // A new ChargingStationLookup with the literal 2 is built on each call; cases
                    // 114 and 135 build their own the same way. The filter cache and the
                    // geolocation adapter also come from fresh factory calls.
                    val chargingStationLookup = ChargingStationLookup(
                        component.chargingStationRepositoryProvider.get() as ChargingStationRepository, 2)
                    val detailsCache =
                        component.chargingLocationDetailsCacheProvider.get() as ChargingLocationStaticDataCache
                    val geoLocationService = component.geoLocationService.get() as LocationPermissionUseCase
                    // A new CurrentLocationUseCase is built here over the geoLocationService
                    // binding, not taken from component.createGeoLocationHelper().
                    val currentLocationUseCase = ProviderHolder(geoLocationService)
                    return RouteDistanceLoader(
                        watchChargingLocationMarkers, publishChargingLocationMarkers, sharedMapController,
                        sharedSellaTorCamera, sellaTorEventBus, observeFilterUseCase, typedHolder,
                        chargingStationLookup, detailsCache, currentLocationUseCase)
                }
                105 -> {
                    // Wraps the MarkerLoader from chargingLocationService. Whether the ScopeHolder
                    // types share one MarkerLoader depends on what that provider returns.
                    return ScopeHolderH(
                        component.chargingLocationService.get() as MarkerLoader)
                }
                106 -> {
                    // CombinedFlowHolder wraps a MarkerLoader in the same way as case 105's
                    // ScopeHolderH.
                    return CombinedFlowHolder(
                        component.chargingLocationService.get() as MarkerLoader)
                }
                // MapCameraState takes no arguments. Cases 104 and 135 read it through
                // sharedSellaTorCameraProvider.
                107 -> return MapCameraState()
                // TariffEventBus is the type that cases 104 and 135 read through
                // sellaTorEventBusProvider.
                108 -> return TariffEventBus()
                109 -> {
                    // PlacesSessionTokenHolder wraps the PlacesClient read through
                    // placesClientProvider.
                    return PlacesSessionTokenHolder(component.placesClientProvider.get() as PlacesClient)
                }
                110 -> {
                    // Places.createClient needs the Places SDK to be initialized beforehand,
                    // otherwise it throws IllegalStateException. Initialization has to happen
                    // before this binding is first requested.
                    return Places.createClient(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)))
                }
                // ChargingSessionHolder is the type that cases 114 and 135 read through
                // sellaTorMode.
                111 -> return ChargingSessionHolder()
                // MapBottomSheetScaffoldStore is read in case 114 through mapScaffoldModeProvider.
                112 -> return MapBottomSheetScaffoldStore()
                // RouteEventBus is the type that case 114 reads through
                // bottomSheetScaffoldEventBusProvider, not through routeEventBusProvider.
                113 -> return RouteEventBus()
                114 -> {
                    // RoutePlannerViewModel takes thirteen positional arguments. Local names and
                    // cast types do not line up: routeEventBusProvider is cast to ErrorEventBus
                    // and chargingLocationEventBusProvider to ContractEventBus. What must match
                    // what each provider returns is the cast type, not the name, or the cast
                    // throws ClassCastException.
                    val getRouteChargingLocationMarkers =
                        component.getRouteChargingLocationMarkersProvider.get() as ScopeHolderF
                    val mapController = component.sharedMapControllerProvider.get() as SellaTorViewModel2
                    val typedHolder = component.createGeoLocationAdapter()
                    val searchMode = component.searchModeProvider.get() as RouteDistanceLoader
                    val sharedSellaTorMode = component.sellaTorMode.get() as ChargingSessionHolder
                    val chargingLocationService =
                        component.chargingLocationService.get() as MarkerLoader
                    val mapScaffoldMode = component.mapScaffoldModeProvider.get() as MapBottomSheetScaffoldStore
                    val routeEventBus = component.routeEventBusProvider.get() as ErrorEventBus
                    val bottomSheetScaffoldEventBus =
                        component.bottomSheetScaffoldEventBusProvider.get() as RouteEventBus
                    val chargingLocationEventBus =
                        component.chargingLocationEventBusProvider.get() as ContractEventBus
                    val chargingStationLookup = ChargingStationLookup(
                        component.chargingStationRepositoryProvider.get() as ChargingStationRepository, 2)
                    val publishRouteRealtimeUpdatesUseCase =
                        component.publishRouteRealtimeUpdatesProvider.get() as ScopeHolderG
                    val detailsCache =
                        component.chargingLocationDetailsCacheProvider.get() as ChargingLocationStaticDataCache
                    return RoutePlannerViewModel(
                        getRouteChargingLocationMarkers, mapController, typedHolder, searchMode, sharedSellaTorMode,
                        chargingLocationService, mapScaffoldMode, routeEventBus, bottomSheetScaffoldEventBus,
                        chargingLocationEventBus, chargingStationLookup, publishRouteRealtimeUpdatesUseCase,
                        detailsCache)
                }
                115 -> {
                    return ScopeHolderF(
                        component.chargingLocationService.get() as MarkerLoader)
                }
                // ErrorEventBus takes no arguments and is what case 114 reads through
                // routeEventBusProvider.
                116 -> return ErrorEventBus()
                // ContractEventBus is what case 114 reads through
                // chargingLocationEventBusProvider.
                117 -> return ContractEventBus()
                118 -> {
                    return ScopeHolderG(
                        component.chargingLocationService.get() as MarkerLoader)
                }
                // ContextStore takes the module's context directly.
                119 -> return ContextStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                120 -> {
                    // ForwardingRepository wraps the OrderRepository read through
                    // orderRepositoryProvider.
                    return ForwardingRepository(component.orderRepositoryProvider.get() as OrderRepository)
                }
                121 -> {
                    val orderApi = component.orderApiProvider.get() as OrderApi
                    // OrderRepository takes a converter from createGsonConverter() rather than an
                    // executor.
                    return OrderRepository(orderApi, component.createGsonConverter())
                }
                122 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                    val api = ApiClient(context, OrderApi::class.java,
                        clientConfig.accountEndpoint.value as EndpointConfig, commonRepository).service as OrderApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                123 -> {
                    // TariffsService reads tariffsRepositoryProvider, the same provider case 14
                    // passes to ProfileSyncManager.
                    return TariffsService(component.tariffsRepositoryProvider.get() as TariffRepositoryImpl)
                }
                124 -> {
                    // AutoChargeDelegate wraps the AutoChargeRepositoryImpl read through
                    // autoChargeRepositoryProvider.
                    return AutoChargeDelegate(component.autoChargeRepositoryProvider.get() as AutoChargeRepositoryImpl)
                }
                125 -> {
                    val autoChargeApi = component.autoChargeApiProvider.get() as AutoChargeApi
                    // AutoChargeRepositoryImpl is built over AutoChargeApi and a fresh executor.
                    return AutoChargeRepositoryImpl(autoChargeApi, component.createAccountEventPublisher())
                }
                126 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                    val api = ApiClient(context, AutoChargeApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as AutoChargeApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                127 -> {
                    val chargingPointApi = component.chargingPointApiProvider.get() as ChargingPointApi
                    val executor = component.createAccountEventPublisher()
                    val appAttestation = component.appAttestationProvider.get() as AppAttestation
                    // ChargingPointRepository is the only repository here that takes an
                    // AppAttestation, passed as its third argument.
                    return ChargingPointRepository(chargingPointApi, executor, appAttestation)
                }
                128 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                    val api = ApiClient(context, ChargingPointApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as ChargingPointApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                129 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val sharedAppConfig = component.sharedAppConfigProvider.get() as SharedAppConfig
                    // The second argument is true for every buildFlavor except
                    // Environment2.PRODUCTION. A PRODUCTION build passes false, and any other
                    // flavor passes true.
                    return AppAttestation(context, sharedAppConfig.buildFlavor != Environment2.PRODUCTION)
                }
                130 -> {
                    // ItemRemoteSource wraps the AldeViaRepository read through
                    // aldeViaDataSourceProvider.
                    return ItemRemoteSource(component.aldeViaDataSourceProvider.get() as AldeViaRepository)
                }
                131 -> {
                    val aldeViaApi = component.aldeViaApiProvider.get() as AldeViaApi
                    // AldeViaRepository is built over AldeViaApi and a fresh executor.
                    return AldeViaRepository(aldeViaApi, component.createAccountEventPublisher())
                }
                132 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                    // AldeViaApi is the only API here bound to aldeViaEndpoint.
                    val api = ApiClient(context, AldeViaApi::class.java,
                        clientConfig.aldeViaEndpoint.value as EndpointConfig, commonRepository)
                        .service as AldeViaApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                133 -> {
                    // ScopeHolder wraps a MarkerLoader like the other ScopeHolder types.
                    return ScopeHolder(
                        component.chargingLocationService.get() as MarkerLoader)
                }
                134 -> {
                    // DelegatingAdapter wraps the ProfileSyncManager read through
                    // profileProviderHolder.
                    return DelegatingAdapter(component.profileProviderHolder.get() as ProfileSyncManager)
                }
                135 -> {
                    val watchChargingLocationMarkers =
                        component.watchChargingLocationMarkersProvider.get() as ScopeHolderH
                    // The values read from binding136 and binding137 are cast to ScopeHolderI and
                    // ScopeHolderJ, the types that cases 136 and 137 build. RemoteConfig arrives
                    // as a built object, so the view model sees the values taken when it was
                    // constructed.
                    val publishRecommendedChargingLocations = component.binding136
                        .get() as ScopeHolderI
                    val publishRecommendationRealtimeUpdates = component.binding137
                        .get() as ScopeHolderJ
                    val sharedMapController = component.sharedMapControllerProvider.get() as SellaTorViewModel2
                    val sharedSellaTorCamera =
                        component.sharedSellaTorCameraProvider.get() as MapCameraState
                    val remoteConfig = component.remoteConfigProvider.get() as RemoteConfig
                    val locationStateUseCase = component.createGeoLocationMonitor()
                    val mobCoreSettings = component.preferencesStoreProvider.get() as PreferencesStore
                    val currentLocationUseCase = component.createGeoLocationHelper()
                    val sellaTorEventBus = component.sellaTorEventBusProvider.get() as TariffEventBus
                    val sharedSellaTorMode = component.sellaTorMode.get() as ChargingSessionHolder
                    val searchMode = component.searchModeProvider.get() as RouteDistanceLoader
                    val recommendationEventBus =
                        component.recommendationEventBusProvider.get() as TerminationEventBus
                    val observeFilterUseCase = component.createFilterCache()
                    val getCurrentFilterUseCase =
                        component.filterSearchState.get() as FilterManagerHolder
                    val typedHolder = component.createGeoLocationAdapter()
                    val chargingStationLookup = ChargingStationLookup(
                        component.chargingStationRepositoryProvider.get() as ChargingStationRepository, 2)
                    val geoLocationService = component.geoLocationService.get() as LocationPermissionUseCase
                    val geoLocationUseCase = ProviderHolder(geoLocationService)
                    // Two location use cases are passed: component.createGeoLocationHelper() as the
                    // 10th argument, and a CurrentLocationUseCase over geoLocationService as the
                    // 18th. They are separate objects and must stay in those positions. The local
                    // reads above are not in constructor order; observeFilterUseCase is read late
                    // but passed first.
                    return RecommendationViewModel2(
                        observeFilterUseCase, watchChargingLocationMarkers, publishRecommendedChargingLocations,
                        publishRecommendationRealtimeUpdates, sharedMapController, sharedSellaTorCamera,
                        remoteConfig, locationStateUseCase, mobCoreSettings, currentLocationUseCase,
                        sellaTorEventBus, sharedSellaTorMode, searchMode, recommendationEventBus,
                        getCurrentFilterUseCase, typedHolder, chargingStationLookup, geoLocationUseCase)
                }
                136 -> {
                    // Wraps a MarkerLoader read through chargingLocationService, like case 137.
                    return ScopeHolderI(
                        component.chargingLocationService.get() as MarkerLoader)
                }
                137 -> {
                    return ScopeHolderJ(
                        component.chargingLocationService.get() as MarkerLoader)
                }
                // TerminationEventBus is what case 135 reads through
                // recommendationEventBusProvider.
                138 -> return TerminationEventBus()
                // NavigationEventBus takes no arguments.
                140 -> return NavigationEventBus()
                // EventChannelHolder takes no arguments.
                141 -> return EventChannelHolder()
                142 -> {
                    // PaymentProvider wraps the PaymentRepository read through
                    // paymentRepositoryProvider.
                    return PaymentProvider(component.paymentRepositoryProvider.get() as PaymentRepository)
                }
                143 -> {
                    val paymentApi = component.paymentApiProvider.get() as PaymentApi
                    // PaymentRepository is built over PaymentApi and a fresh executor.
                    return PaymentRepository(paymentApi, component.createAccountEventPublisher())
                }
                144 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                    val api = ApiClient(context, PaymentApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as PaymentApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                145 -> {
                    // EngageContractService wraps the EngageContractRepository read through
                    // engageContractRepositoryProvider.
                    return EngageContractService(
                        component.engageContractRepositoryProvider.get() as EngageContractRepository)
                }
                146 -> {
                    val engageContractApi = component.engageContractApiProvider.get() as EngageContractApi
                    // EngageContractRepository takes a converter from createGsonConverter().
                    return EngageContractRepository(engageContractApi, component.createGsonConverter())
                }
                147 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                    // EngageContractApi is bound to accountEndpoint, like OrderApi in case 122.
                    val api = ApiClient(context, EngageContractApi::class.java,
                        clientConfig.accountEndpoint.value as EndpointConfig, commonRepository)
                        .service as EngageContractApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                // NoticeEvents takes no arguments.
                148 -> return NoticeEvents()
                // MobileAppConfig takes no arguments.
                149 -> return MobileAppConfig()
                150 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val brandedTelvoVanApi = component.brandedTelvoVanApiProvider.get() as BrandedTelvoVanApi
                    // TelvoVanSwitchRepository takes the context, BrandedTelvoVanApi and a fresh
                    // executor.
                    return TelvoVanSwitchRepository(context, brandedTelvoVanApi, component.createAccountEventPublisher())
                }
                151 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                    val api = ApiClient(context, BrandedTelvoVanApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as BrandedTelvoVanApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                152 -> {
                    val helpBotClient = component.helpBotClientProvider.get() as HelpBotClient
                    val uuidPreferences = component.uuidPreferencesProvider.get() as InstallationIdProvider
                    // HelpBotRepository combines the HelpBotClient with InstallationIdProvider,
                    // the same preference type StartupSync takes in case 4.
                    return HelpBotRepository(helpBotClient, uuidPreferences)
                }
                153 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val mobCoreSettings = component.preferencesStoreProvider.get() as PreferencesStore
                    val sharedAppConfig = component.sharedAppConfigProvider.get() as SharedAppConfig
                    val mobileAppConfig = component.mobileAppConfigProvider.get() as MobileAppConfig
                    val baseUrl = (component.clientConfigProvider.get() as ClientConfig).baseUrl()
                    // HelpBotClient uses a ContextHttpClient built here with the literal 7 and
                    // ClientConfig.baseUrl(), read once when the client is built. It is not built
                    // on an ApiClient, so it receives no StartupSync.
                    return HelpBotClient(ContextHttpClient(context, null, 7), baseUrl)
                }
                154 -> {
                    // DelegatingAuthRepository wraps the InvoiceRepositoryImpl read through
                    // invoiceRepositoryProvider.
                    return DelegatingAuthRepository(component.invoiceRepositoryProvider.get() as InvoiceRepositoryImpl)
                }
                155 -> {
                    val invoiceApi = component.invoiceApiProvider.get() as InvoiceApi
                    val executor = component.createAccountEventPublisher()
                    val invoiceDao = component.invoiceDaoProvider.get() as InvoicePreferences
                    // InvoiceRepositoryImpl takes InvoiceApi, a fresh executor and the
                    // InvoicePreferences read through invoiceDaoProvider.
                    return InvoiceRepositoryImpl(invoiceApi, executor, invoiceDao)
                }
                156 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                    val api = ApiClient(context, InvoiceApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as InvoiceApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                157 -> {
                    val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                    // InvoicePreferences is built over the Application with the literal 5.
                    return InvoicePreferences(application, 5)
                }
                158 -> {
                    val joinCodeApi = component.joinCodeApiProvider.get() as JoinCodeApi
                    // JoinCodeValidator is built over JoinCodeApi and a fresh executor.
                    return JoinCodeValidator(joinCodeApi, component.createAccountEventPublisher())
                }
                159 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                    val api = ApiClient(context, JoinCodeApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as JoinCodeApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                160 -> {
                    val othersApi = component.othersApiProvider.get() as OthersApi
                    // VersionRepository is built over OthersApi and a fresh executor.
                    return VersionRepository(othersApi, component.createAccountEventPublisher())
                }
                161 -> {
                    val othersClient = component.othersClientProvider.get() as ApiClient<*>
                    // As in cases 21 and 85, the service of an ApiClient<*> is cast here, this
                    // time to OthersApi.
                    val api = othersClient.service as OthersApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                162 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                    // Returns the OthersApi client itself, on the default endpoint.
                    return ApiClient(context, OthersApi::class.java, clientConfig.defaultEndpoint(), commonRepository)
                }
                163 -> {
                    // ContractsService wraps the TerminationRepository read through
                    // contractsRepositoryProvider.
                    return ContractsService(component.contractsRepositoryProvider.get() as TerminationRepository)
                }
                164 -> {
                    val contractsApi = component.contractsApiProvider.get() as ContractsApi
                    // TerminationRepository is built over ContractsApi and a fresh executor.
                    return TerminationRepository(contractsApi, component.createAccountEventPublisher())
                }
                165 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                    val api = ApiClient(context, ContractsApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as ContractsApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                166 -> {
                    // WalletDelegate wraps the VoucherRepositoryImpl read through
                    // vouchersAndCreditRepositoryProvider.
                    return WalletDelegate(
                        component.vouchersAndCreditRepositoryProvider.get() as VoucherRepositoryImpl)
                }
                167 -> {
                    val vouchersAndCreditApi = component.vouchersAndCreditApiProvider.get() as VouchersAndCreditApi
                    // VoucherRepositoryImpl is built over VouchersAndCreditApi and a fresh
                    // executor.
                    return VoucherRepositoryImpl(vouchersAndCreditApi, component.createAccountEventPublisher())
                }
                168 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    val clientConfig = component.clientConfigProvider.get() as ClientConfig
                    val commonRepository = component.commonRepositoryProvider.get() as StartupSync
                    val api = ApiClient(context, VouchersAndCreditApi::class.java, clientConfig.defaultEndpoint(),
                        commonRepository).service as VouchersAndCreditApi
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
                169 -> {
                    val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                    // ApplicationHolder receives the Application resolved from the module's
                    // context.
                    return ApplicationHolder(application)
                }
                170 -> {
                    // SessionHolder takes whatever RemoteConfig remoteConfigProvider returns at
                    // the moment it is built.
                    return SessionHolder(component.remoteConfigProvider.get() as RemoteConfig)
                }
                else -> throw AssertionError(switchId)
            }
        }
        // Only reached when group is 0, meaning switchId is between -99 and 99.
        // provideFirstHundred accepts 0 to 99 and throws AssertionError for the negative ids.
        return provideFirstHundred()
    }
}

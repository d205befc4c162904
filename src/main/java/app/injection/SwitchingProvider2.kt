/*
 * Builds view models on demand for a dependency-injection graph: each provider instance is fixed
 * to one providerIndex, and every get() call constructs the view model that index selects.
 * Constructor arguments come from three sources: values read from singletonComponent's provider
 * fields and cast to the expected type, objects returned by singletonComponent's create methods,
 * and small wrapper classes built right here around those values. The only thing taken from
 * viewModelComponent is its savedStateHandle. The provider holds no state beyond its three
 * constructor values, so each call rebuilds the view model and every wrapper from scratch. The
 * caller must pair each index with the matching T, because the final cast is unchecked and an
 * index without a branch throws AssertionError.
 */
package app.injection

import app.autocharge2.FlowBuilder
import app.bridge2.DelegatingAdapter
import app.autocharge2.TransformAdapter
import com.bravara.lib.mobile_ui.airship.base.AirshipBaseViewModel
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.carselection.CarSelectionViewModel
import com.bravara.lib.mobile_ui.auth.components.askforprofilecreation.AskForProfileCreationViewModel
import com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoViewModel
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelViewModel
import com.bravara.lib.mobile_ui.auth.components.chargingcards.voucher.ZendaVoVoucherViewModel
import com.bravara.lib.mobile_ui.autocharge.screen.pairing.AutoChargeStartPairingViewModel
import com.bravara.lib.mobile_ui.autocharge.screen.plugin.AutoChargePlugInViewModel
import com.bravara.lib.mobile_ui.autocharge.screen.plugremoval.AutoChargePlugRemovalViewModel
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryViewModel
import com.bravara.lib.mobile_ui.sellator.bottomsheet.MapBottomSheetScaffoldViewModel
import com.bravara.lib.mobile_ui.sellator.bottomsheet.legend.LegendViewModel
import com.bravara.lib.mobile_ui.sellator.chargingflow.chargingpointoverview.ChargingPointOverviewViewModel2
import com.bravara.lib.mobile_ui.sellator.map.SellaTorViewModel
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.bravara.lib.mobile_ui.sellator.recommendation.RecommendationViewModel
import com.bravara.lib.mobile_ui.sellator.route.RouteViewModel
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.sellator.tooltip.SellaTorTooltipViewModel
import com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel
import com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewViewModel
import com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModel
import com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModelV2
import com.bravara.lib.mobile_ui.commons.operatorsupport.OperatorSupportViewModel
import com.bravara.lib.mobile_ui.commonsui.theme.AppThemeViewModel
import com.bravara.lib.mobile_ui.debug.DebugBottomSheetViewModel
import com.bravara.lib.mobile_ui.debug.components.presentation.ReusableComponentsFragmentViewModel
import com.bravara.lib.mobile_ui.debug.components.presentation.ReusableComponentsViewModel
import com.bravara.lib.mobile_ui.faq.FaqViewModel
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterBottomSheetViewModel
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterViewModel
import com.bravara.lib.mobile_ui.features.helpbot.HelpBotViewModel
import com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsViewModel
import com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingLocationGalleryViewModel
import com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingStationGalleryViewModel
import com.bravara.lib.mobile_ui.features.tariff.TariffViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffcomparison.TariffComparisonViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel
import com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata.AddressDataViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.creditcard.EnterCreditCardViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.entersepa.EnterSepaViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.overview.DatabankOverviewViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.PaymentMethodSelectionViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.streetselection.StreetSelectionViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.userdata.UserDataViewModel
import com.bravara.lib.mobile_ui.features.userprofile.deletion.DeleteProfileViewModel
import com.bravara.lib.mobile_ui.features.userprofile.logindata.LoginDataViewModel
import com.bravara.lib.mobile_ui.features.userprofile.presentation.brirono.BriroNoViewModel
import com.bravara.lib.mobile_ui.features.userprofile.switchprofile.SwitchProfileViewModel
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.VouchersAndCreditViewModel
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.redeemvoucher.RedeemVoucherViewModel
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherOverviewViewModel
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import com.bravara.lib.mobile_ui.finder.FinderViewModel
import com.bravara.lib.mobile_ui.finder.routeplanning.RoutePlanningViewModel
import com.bravara.lib.mobile_ui.geolocation.LocationPermissionBoxViewModel
import com.bravara.lib.mobile_ui.invoice.presentation.InvoiceBaseViewModel
import com.bravara.lib.mobile_ui.invoice.presentation.invoices.InvoicesViewModel
import com.bravara.lib.mobile_ui.invoice.presentation.overview.InvoiceOverviewViewModel
import com.bravara.lib.mobile_ui.invoice.presentation.transactions.TransactionsViewModel
import com.bravara.lib.mobile_ui.main.MainViewModel
import com.bravara.lib.mobile_ui.main.MenuViewModel
import com.bravara.lib.mobile_ui.onboarding.optin.dataservices.DataServicesViewModel
import com.bravara.lib.mobile_ui.onboarding.optin.main.TrackingServicesMainViewModel
import com.bravara.lib.mobile_ui.onboarding.termsofuse.TermsOfUseViewModel
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.advantagetariff.AdvantageTariffScreenViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.creditcarddata.OrderFlowCreditCardDataViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata.OrderFlowAddressDataViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.entersepa.OrderFlowEnterSepaViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.enteruserdata.OrderFlowUserDataViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.joincode.JoinCodeViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection.OrderFlowPaymentMethodSelectionViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.summary.OrderFlowSummaryViewModel
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerViewModel
import com.bravara.lib.mobile_ui.settings.SettingsViewModel
import com.bravara.lib.mobile_ui.settings.presentation.deviceidentifier.SettingsDeviceIdentifierViewModel
import com.bravara.lib.mobile_ui.settings.presentation.overview.SettingsOverviewViewModel
import com.bravara.lib.mobile_ui.settings.presentation.theme.SettingsThemeViewModel
import com.bravara.lib.mobile_ui.startcharging.StartChargingActivityViewModel
import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel
import com.bravara.lib.mobile_ui.user.permissions.PermissionsFragmentViewModel
import com.bravara.lib.mobile_ui.user.permissions.PermissionsViewModel
import com.bravara.lib.mobile_ui.user.permissions.presentation.detailscreen.PermissionsDetailsViewModel
import com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenViewModel
import com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen.PermissionsSettingsViewModel
import app.usecase.SuspendUseCaseRunner
import app.version.VersionService
import app.contracts.ContractsCommand
import service.ContractsService
import app.flow4.DeepLinkResolver
import app.payment.contract.EngageContractFunction
import service.EngageContractService
import deeplink.MessageLinkMapper
import invoice.InvoiceUseCase
import app.booking2.BookingDataSource
import app.camera3.MiscHelpers
import app.debug.DebugItemFactory
import app.zendavo.presentation.ZendaVoMapper
import app.format.DateFormatter
import app.flow4.GetFaqPageUseCase
import app.finder.MultiTypeAdapter
import app.collector.ColorSchemeProvider
import charging.ChargingDataFlow
import charging.ChargingSyncRunner
import helpbot.HelpBotRepository
import payment.PaymentUseCase
import paymentprovider.PaymentProvider
import app.permissions3.EcoPermissionsWorker
import app.permissions3.PermissionsFeatureService
import app.session3.GetAllTariffsAndPaymentMethodsUseCase
import app.bridge2.ProfileListLoader
import app.settings.SettingsAccessor
import app.settings.SettingsValueReader
import app.settings.theme.ThemeSettingsDelegate
import invoice.LatestInvoiceExport
import banner.BrandedTelvoVanSwitchUseCase
import telvovan.TelvoVanSwitchRepository
import theme.ThemeUseCase
import app.booking.TariffsLoader
import tariffs.TariffsService
import app.booking.AldeViaFunction
import app.pricing2.ItemRemoteSource
import app.theme.repo.VouchersFunction
import app.wallet.WalletDelegate
import app.core2.WrappedValue

import app.address2.AddressLookupFunction
import app.address3.DelegatingAddressApi
import app.auth3.AuthServiceAdapter
import app.autocharge2.AutoChargeServiceCall
import app.booking.PartnerProgramFunction
import app.booking.ProfileActions
import app.booking.ProfileFunction
import app.charge.ChargingLocationSelector
import app.charge.ChargingLocationsStore
import app.charge.NearbyStationLoader
import app.charging.query.ChargingPointQuery
import app.charging.status.ChargingStatusFlow
import app.charging9.ChargingPointRepository
import app.charging9.ChargingStationRepository
import app.chargingstations.ChargingStationsFunction
import app.chargingstations.map.RecommendationViewModel2
import app.chargingstations.map.RouteDistanceLoader
import app.checkout.ObservePaymentStatusUseCase
import app.checkout2.ProfileSyncManager
import app.config.MobileAppConfig
import app.config.SharedAppConfig
import app.config2.RemoteConfig
import app.coroutines4.NoticeEvents
import app.data.DelegatingDataSource
import app.destinations.DeepLinkRouter
import app.events2.SharedEvents
import app.events3.EventBus
import app.evvevia.compose.MapBottomSheetScaffoldStore
import app.filter.FilterStateHolder
import app.filter.control.FilterManagerHolder
import app.finder.FinderMapFragment
import app.settings.ThemeSyncTask
import app.chargingstations.map.RoutePlannerViewModel
import app.context.ApplicationHolder
import app.joincode.JoinCodeValidator
import app.flow4.ColorSkinUseCases
import app.flow6.LocationPermissionUseCase
import app.payment2.InstallationIdProvider
import app.forward.ForwardingRepository
import app.gardatra.EventChannelHolder
import app.legaldocument.LegalDocumentRepository
import app.location.ScopeHolder
import app.messages.MessageInbox
import app.misc.PlacesRepositoryHolder
import app.misc.PlacesSessionTokenHolder
import app.onboarding.OnboardingStateStore
import app.order2.OrderSuspendCall
import app.preferences.PreferencesStore
import app.pricing4.PriceFormatter
import app.profile2.ProfileMapper
import app.remote2.DelegatingRemoteApi
import app.resources.StringResources
import app.scope.AppScope
import app.scope.DateConverter
import app.search.SearchHistoryService
import app.search.SearchHistoryWriter
import app.sellator.ChargingLocationRepository
import app.session2.ThemeProvider
import app.theme.PartnerThemeLoader
import app.charging.data.SessionRepository
import app.session3.SessionHolder
import app.startup.StartupSync
import app.torsavik.events.ContractEventBus
import app.torsavik.events.NavigationEventBus
import app.torsavik.events.RouteEventBus
import app.torsavik.events.TariffEventBus
import app.users.UsersSuspendAdapter
import app.zendavo.ZendaVoAdapter
import autocharge4.AutoChargeDelegate
import charging.OperatorFilterInfoToggle
import charging.map.ChargingSessionHolder
import charging.map.MapCameraState
import charging.map.SellaTorViewModel2
import com.google.gson.Gson
import invoice.InvoiceRepositoryImpl
import operator.OperatorFilterRepository
import sellator.MarkerLoader
import settingsdelegate.SettingsDelegate
import zendavo.ZendaVoDelegate
import usecases.WatchProfilesChangesUseCase
import app.bridge.DelegateHolder

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

/**
 * Provides the view models of a view-model component, selected by [providerIndex].
 */
class SwitchingProvider2<T : Any>(
  val singletonComponent: AppComponent2,
  val viewModelComponent: AppComponent3,
  val providerIndex: Int,
) : javax.inject.Provider<T> {
  /**
   * Picks a branch by providerIndex and evaluates that branch's constructor call. Kotlin evaluates
   * arguments left to right, so provider get() calls and create methods run in the order they are
   * written. The cast to T is unchecked because of type erasure: a Provider<FaqViewModel> created
   * with index 68 returns a ProfileViewModel here and fails only where the caller first uses the
   * result as a FaqViewModel. An index with no branch, for example 7, 94 or -1, reaches the else
   * and throws AssertionError carrying that index. Nothing is cached, so two calls yield two view
   * models.
   */
  @Suppress("UNCHECKED_CAST")
  override fun get(): T = when (providerIndex) {
    // Index 0: the profile source comes from a create method on the singleton component, and the
    // ZendaVoAdapter is built here around the ZendaVoDelegate from binding91 with tag 1. The cast
    // on binding91.get() throws ClassCastException if that binding yields anything other than a
    // ZendaVoDelegate; every other `as` cast in this method behaves the same way, so a binding
    // retyped in the component breaks only the branches that read it, and only when they run.
    0 -> ActivateZendaVoViewModel(
      singletonComponent.createProfileSource(),
      ZendaVoAdapter(singletonComponent.binding91.get() as ZendaVoDelegate, 1)
    ) as T
    // Index 1: the two AddressLookupFunction arguments wrap the same binding97 value and differ
    // only in their tags, 0 then 1. Their positions must match the constructor's parameters, and
    // swapping them still compiles. A new Gson instance is created for each view model instead of
    // being read from a provider. Branch 53 passes the same AuthServiceAdapter, address lookups
    // and Gson in the same trailing order, so a change to one list usually needs the same change
    // in the other.
    1 -> AddressDataViewModel(
      UsersSuspendAdapter(singletonComponent.binding94.get() as DelegatingDataSource, 3),
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 0),
      AuthServiceAdapter(singletonComponent.binding83.get() as DelegatingRemoteApi, 1),
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      AddressLookupFunction(singletonComponent.binding97.get() as DelegatingAddressApi, 0),
      AddressLookupFunction(singletonComponent.binding97.get() as DelegatingAddressApi, 1),
      Gson()
    ) as T
    // Index 2 has the longest argument list in this method. binding48 is read four times, giving
    // two SearchHistoryService and two SearchHistoryWriter wrappers, all with tag 0, and
    // createGeoLocationMonitor() is called twice; whether those two calls return one object
    // depends on that method. MultiTypeAdapter receives the literal 18. Location wrappers, event
    // buses, caches and savedStateHandle are interleaved, so add or remove arguments only while
    // checking the constructor's parameter list position by position.
    2 -> AddressSearchViewModel(
      singletonComponent.sharedMapControllerProvider.get() as SellaTorViewModel2,
      singletonComponent.searchModeProvider.get() as RouteDistanceLoader,
      SearchHistoryService(singletonComponent.binding48.get() as PlacesRepositoryHolder, 0),
      SearchHistoryService(singletonComponent.binding48.get() as PlacesRepositoryHolder, 0),
      SearchHistoryWriter(singletonComponent.binding48.get() as PlacesRepositoryHolder, 0),
      singletonComponent.binding109.get() as PlacesSessionTokenHolder,
      MultiTypeAdapter(18),
      SearchHistoryWriter(singletonComponent.binding48.get() as PlacesRepositoryHolder, 0),
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.unitConverter.get() as PriceFormatter,
      SettingsAccessor(singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, 0),
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      singletonComponent.createChargingSessionStore(),
      viewModelComponent.savedStateHandle,
      singletonComponent.createChargingSessionCache(),
      singletonComponent.sellaTorEventBusProvider.get() as TariffEventBus,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.mapScaffoldModeProvider.get() as MapBottomSheetScaffoldStore,
      singletonComponent.bottomSheetScaffoldEventBusProvider.get() as RouteEventBus,
      singletonComponent.binding114.get() as RoutePlannerViewModel,
      singletonComponent.createGeoLocationHelper(),
      singletonComponent.createGeoLocationMonitor(),
      singletonComponent.createGeoLocationMonitor(),
      singletonComponent.createGeoLocationAdapter(),
      ChargingStatusFlow(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))
    ) as T
    // Index 3: savedStateHandle leads, followed by string resources, an OrderSuspendCall over
    // binding120 with tag 0, a TariffsLoader over binding123 with tag 1, and notice events. Both
    // wrappers are new objects per view model even though the bindings they wrap may be shared.
    3 -> AdvantageTariffScreenViewModel(
      viewModelComponent.savedStateHandle,
      singletonComponent.resourcesProvider.get() as StringResources,
      OrderSuspendCall(singletonComponent.binding120.get() as ForwardingRepository, 0),
      TariffsLoader(singletonComponent.binding123.get() as TariffsService, 1),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents
    ) as T
    // Index 4: the only dependency is the MessageInbox from binding87, the same binding that
    // branches 19, 45 and 47 read, so these view models reach the same inbox only if that provider
    // returns the same object each time.
    4 -> AirshipBaseViewModel(
      singletonComponent.binding87.get() as MessageInbox
    ) as T
    // Index 5: themeSettingsDelegateProvider.get() runs twice, once for ThemeUseCase and once for
    // PartnerThemeLoader, and velvoVexRepositoryProvider.get() also runs twice, the second result
    // passed directly as the last argument. ThemeProvider receives the Context that Hilt's static
    // provideContext reads from applicationContextModule, the same call used wherever a branch
    // needs the application Context.
    5 -> AppThemeViewModel(
      ThemeUseCase(singletonComponent.themeSettingsDelegateProvider.get() as ThemeSettingsDelegate, singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, singletonComponent.profileMapperProvider.get() as ProfileMapper),
      ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)),
      PartnerThemeLoader(singletonComponent.velvoVexRepositoryProvider.get() as SessionRepository, singletonComponent.themeSettingsDelegateProvider.get() as ThemeSettingsDelegate),
      singletonComponent.velvoVexRepositoryProvider.get() as SessionRepository
    ) as T
    // Index 6: savedStateHandle comes first and string resources second. Where the handle sits
    // differs from branch to branch, so its position has to be checked against each constructor
    // and cannot be assumed.
    6 -> AskForProfileCreationViewModel(
      viewModelComponent.savedStateHandle,
      singletonComponent.resourcesProvider.get() as StringResources
    ) as T
    // Index 8: both AutoChargeServiceCall arguments wrap binding124 with the same tag 0, so they
    // are two separate wrappers of the same kind and the compiler cannot catch them being swapped.
    // Index 7 has no branch of its own and falls to the else, throwing AssertionError(7).
    8 -> AutoChargePlugInViewModel(
      AutoChargeServiceCall(singletonComponent.binding124.get() as AutoChargeDelegate, 0),
      AutoChargeServiceCall(singletonComponent.binding124.get() as AutoChargeDelegate, 0),
      viewModelComponent.savedStateHandle
    ) as T
    // Index 9: one AutoChargeServiceCall with tag 0, the tag branch 8 uses twice, plus the
    // preferences store; here savedStateHandle leads the list instead of trailing it as in branch
    // 8.
    9 -> AutoChargePlugRemovalViewModel(
      viewModelComponent.savedStateHandle,
      AutoChargeServiceCall(singletonComponent.binding124.get() as AutoChargeDelegate, 0),
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore
    ) as T
    // Index 10: besides a ProfileActions wrapper with tag 7, the ProfileSyncManager from
    // profileProviderHolder is passed again as a plain argument, so the view model holds the
    // manager both directly and through the wrapper. The two AutoChargeServiceCall wrappers take
    // tags 3 then 2, the reverse of numeric order, which only the constructor's parameter list can
    // confirm.
    10 -> AutoChargeStartPairingViewModel(
      singletonComponent.resourcesProvider.get() as StringResources,
      AutoChargeServiceCall(singletonComponent.binding124.get() as AutoChargeDelegate, 3),
      AutoChargeServiceCall(singletonComponent.binding124.get() as AutoChargeDelegate, 2),
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 7),
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
      viewModelComponent.savedStateHandle,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents
    ) as T
    // Index 11: two ProfileActions wrappers with the same tag 0 are built as separate instances
    // over the manager, and TransformAdapter is created with no arguments. ChargingSyncRunner here
    // takes the ProfileSyncManager and the PreferencesStore, a different argument list from the
    // ChargingSyncRunner built in branches 28 and 67, so each branch must match the constructor it
    // targets.
    11 -> CarDetailViewModel(
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      singletonComponent.createFilterCache(),
      singletonComponent.createProfileSource(),
      TransformAdapter(),
      ChargingSyncRunner(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, singletonComponent.preferencesStoreProvider.get() as PreferencesStore),
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 0),
      AutoChargeServiceCall(singletonComponent.binding124.get() as AutoChargeDelegate, 1),
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 0),
      AldeViaFunction(singletonComponent.binding130.get() as ItemRemoteSource, 0),
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.unitConverter.get() as PriceFormatter,
      viewModelComponent.savedStateHandle
    ) as T
    // Index 12: the AldeViaFunction over binding130 uses tag 1 here, while branches 11 and 68 wrap
    // the same binding with tag 0; the plain ProfileSyncManager follows.
    12 -> CarSelectionViewModel(
      AldeViaFunction(singletonComponent.binding130.get() as ItemRemoteSource, 1),
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager
    ) as T
    // Index 13: dateConverter.get() is cast to DateFormatter here but to DateConverter in other
    // branches, so whatever that provider returns must be both types or this branch throws
    // ClassCastException. createOperatorCache() runs twice, once inside ColorSkinUseCases and once
    // as its own argument. The ColorSkinUseCases helper is rebuilt per view model from fresh
    // create calls and a new ThemeProvider, as in every branch that passes one. Two ZendaVoAdapter
    // wrappers over binding91 take tags 0 and 1, and FlowBuilder is created with no arguments.
    13 -> ZendaVoAndAutoChargeViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))),
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
      singletonComponent.resourcesProvider.get() as StringResources,
      ZendaVoMapper(singletonComponent.resourcesProvider.get() as StringResources, singletonComponent.dateConverter.get() as DateFormatter),
      FlowBuilder(),
      AutoChargeServiceCall(singletonComponent.binding124.get() as AutoChargeDelegate, 1),
      singletonComponent.createOperatorCache(),
      ZendaVoAdapter(singletonComponent.binding91.get() as ZendaVoDelegate, 0),
      ZendaVoAdapter(singletonComponent.binding91.get() as ZendaVoDelegate, 1),
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 7),
      singletonComponent.createOperatorRegistry()
    ) as T
    // Index 14: the ZendaVoAdapter tag is 5 and the UsersSuspendAdapter tag is 2. RemoteConfig is
    // passed directly rather than inside a DelegateHolder as branches 32, 35, 47 and 55 do, so
    // this constructor expects the bare RemoteConfig type.
    14 -> ZalriRelViewModel(
      singletonComponent.unitConverter.get() as PriceFormatter,
      UsersSuspendAdapter(singletonComponent.binding94.get() as DelegatingDataSource, 2),
      ZendaVoAdapter(singletonComponent.binding91.get() as ZendaVoDelegate, 5),
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.remoteConfigProvider.get() as RemoteConfig
    ) as T
    // Index 15: RemoteConfig comes first and is passed directly; the ZendaVoAdapter over binding91
    // uses tag 4, a tag no other branch here uses.
    15 -> ZendaVoVoucherViewModel(
      singletonComponent.remoteConfigProvider.get() as RemoteConfig,
      singletonComponent.resourcesProvider.get() as StringResources,
      ZendaVoAdapter(singletonComponent.binding91.get() as ZendaVoDelegate, 4)
    ) as T
    // Index 16: ChargingPointQuery over binding127 with tag 3. The theme settings delegate is
    // passed directly instead of through a ThemeUseCase, and the date provider is cast to
    // DateConverter.
    16 -> ChargingHistoryViewModel(
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.resourcesProvider.get() as StringResources,
      ChargingPointQuery(singletonComponent.binding127.get() as ChargingPointRepository, 3),
      singletonComponent.themeSettingsDelegateProvider.get() as ThemeSettingsDelegate,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents
    ) as T
    // Index 17: createChargingSessionCache() is called twice and both results are passed in
    // adjacent positions. Three different event buses, route, tariff and contract, come from three
    // separate providers. ChargingStatusFlow is built fresh from the application Context, and
    // savedStateHandle closes the list.
    17 -> ChargingLocationDetailViewModel(
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.binding133.get() as ScopeHolder,
      singletonComponent.createResourceAwareFormatter(),
      WatchProfilesChangesUseCase(singletonComponent.profileProviderHolder.get() as ProfileSyncManager),
      singletonComponent.filterSearchState.get() as FilterManagerHolder,
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.createChargingSessionCache(),
      singletonComponent.createChargingSessionCache(),
      singletonComponent.bottomSheetScaffoldEventBusProvider.get() as RouteEventBus,
      singletonComponent.sellaTorEventBusProvider.get() as TariffEventBus,
      singletonComponent.chargingLocationEventBusProvider.get() as ContractEventBus,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      ChargingStatusFlow(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)),
      viewModelComponent.savedStateHandle
    ) as T
    // Index 18: the MarkerLoader from chargingLocationService is also read by branch 23, and
    // savedStateHandle comes last.
    18 -> ChargingLocationGalleryViewModel(
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.chargingLocationService.get() as MarkerLoader,
      viewModelComponent.savedStateHandle
    ) as T
    // Index 19 is a block so that a statement can run before the constructor call; the block's
    // value is its last expression, the cast view model. In the argument list
    // searchModeProvider.get() is read twice and createGeoLocationMonitor() is called twice, and
    // two separate ObservePaymentStatusUseCase objects are built from the same manager and date
    // converter. WrappedValue wraps the MobileAppConfig rather than passing it bare, as branch 35
    // also does.
    19 -> {
      // Initializes the view model's companion before the view model is built.
      SellaTorOverlayViewModel.Companion
      // The location wrappers come from the singleton component's factories, each a new object
      // over the key 101 use case. Arguments are positional, so they must follow the
      // constructor's parameter order exactly.
      SellaTorOverlayViewModel(
      singletonComponent.binding88.get() as EventBus,
      singletonComponent.sellaTorMode.get() as ChargingSessionHolder,
      singletonComponent.searchModeProvider.get() as RouteDistanceLoader,
      singletonComponent.binding135.get() as RecommendationViewModel2,
      singletonComponent.sharedMapControllerProvider.get() as SellaTorViewModel2,
      singletonComponent.sharedSellaTorCameraProvider.get() as MapCameraState,
      singletonComponent.geoLocationService.get() as LocationPermissionUseCase,
      singletonComponent.createGeoLocationHelper(),
      singletonComponent.createGeoLocationMonitor(),
      singletonComponent.createGeoLocationSource(),
      singletonComponent.createGeoLocationReader(),
      singletonComponent.createGeoLocationTracker(),
      singletonComponent.createGeoLocationProvider(),
      singletonComponent.createGeoLocationUpdater(),
      singletonComponent.createGeoLocationMonitor(),
      singletonComponent.searchModeProvider.get() as RouteDistanceLoader,
      singletonComponent.filterSearchState.get() as FilterManagerHolder,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.sellaTorEventBusProvider.get() as TariffEventBus,
      singletonComponent.bottomSheetScaffoldEventBusProvider.get() as RouteEventBus,
      singletonComponent.binding87.get() as MessageInbox,
      singletonComponent.createFilterBuilder(),
      singletonComponent.createFilterCache(),
      singletonComponent.createOperatorSummary(),
      singletonComponent.mapScaffoldModeProvider.get() as MapBottomSheetScaffoldStore,
      singletonComponent.chargingLocationRepositoryProvider.get() as ChargingLocationRepository,
      singletonComponent.createFilterState(),
      ObservePaymentStatusUseCase(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, singletonComponent.dateConverter.get() as DateConverter),
      WrappedValue(singletonComponent.mobileAppConfigProvider.get() as MobileAppConfig),
      ChargingStatusFlow(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)),
      ObservePaymentStatusUseCase(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, singletonComponent.dateConverter.get() as DateConverter),
      singletonComponent.binding140.get() as NavigationEventBus,
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore
    ) as T
    }
    // Index 20: the preferences store plus the NavigationEventBus from binding140, the same
    // binding branch 19 passes near the end of its list.
    20 -> SellaTorTooltipViewModel(
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      singletonComponent.binding140.get() as NavigationEventBus
    ) as T
    // Index 21: the map controller, camera state and session holder come from the same providers
    // branch 19 reads, so the two view models reach one map state only if those providers hand out
    // the same objects. ColorSchemeProvider combines the application Context with the preferences
    // store.
    21 -> SellaTorViewModel(
      singletonComponent.sharedMapControllerProvider.get() as SellaTorViewModel2,
      singletonComponent.sharedSellaTorCameraProvider.get() as MapCameraState,
      singletonComponent.sellaTorMode.get() as ChargingSessionHolder,
      ColorSchemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferencesStoreProvider.get() as PreferencesStore)
    ) as T
    // Index 22: three ChargingPointQuery wrappers over binding127 take tags 2, 5 and 1 in that
    // order. Both RemoteConfig and SharedAppConfig are passed directly, followed by the
    // EventChannelHolder from binding141, which no other branch reads.
    22 -> GardaTraViewModel(
      ChargingPointQuery(singletonComponent.binding127.get() as ChargingPointRepository, 2),
      ChargingPointQuery(singletonComponent.binding127.get() as ChargingPointRepository, 5),
      ChargingPointQuery(singletonComponent.binding127.get() as ChargingPointRepository, 1),
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.remoteConfigProvider.get() as RemoteConfig,
      singletonComponent.sharedAppConfigProvider.get() as SharedAppConfig,
      singletonComponent.binding141.get() as EventChannelHolder
    ) as T
    // Index 23: createChargingNotifier() supplies the first argument, and this is the only branch
    // that calls it; savedStateHandle is last.
    23 -> ChargingPointOverviewViewModel2(
      singletonComponent.createChargingNotifier(),
      singletonComponent.chargingLocationService.get() as MarkerLoader,
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
      viewModelComponent.savedStateHandle
    ) as T
    // Index 24: ChargingStationsFunction with tag 0 wraps the ChargingLocationsStore;
    // savedStateHandle sits third, and the color skin helper is built last from fresh create
    // calls.
    24 -> IxvaVelOverviewViewModel(
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
      singletonComponent.resourcesProvider.get() as StringResources,
      viewModelComponent.savedStateHandle,
      ChargingStationsFunction(singletonComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore, 0),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.unitConverter.get() as PriceFormatter,
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)))
    ) as T
    // Index 25: createStatusReporter() is called twice and both results are passed. The
    // ChargingLocationsStore is passed directly and again inside two ChargingStationsFunction
    // wrappers with tags 2 then 1. The ProfileSyncManager appears inside
    // WatchProfilesChangesUseCase and later as a plain argument, each from its own
    // profileProviderHolder.get() call.
    25 -> ChargingStationDetailsViewModel(
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.createStatusReporter(),
      singletonComponent.createStatusReporter(),
      singletonComponent.deviceStatus.get() as ChargingLocationSelector,
      singletonComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore,
      ChargingStationsFunction(singletonComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore, 2),
      ChargingStationsFunction(singletonComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore, 1),
      WatchProfilesChangesUseCase(singletonComponent.profileProviderHolder.get() as ProfileSyncManager),
      singletonComponent.filterSearchState.get() as FilterManagerHolder,
      singletonComponent.binding90.get() as FinderMapFragment,
      viewModelComponent.savedStateHandle,
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)))
    ) as T
    // Index 26 repeats the first five arguments of branch 25 in the same order, then adds
    // savedStateHandle and the color skin helper.
    26 -> ChargingStationGalleryViewModel(
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.createStatusReporter(),
      singletonComponent.createStatusReporter(),
      singletonComponent.deviceStatus.get() as ChargingLocationSelector,
      singletonComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore,
      viewModelComponent.savedStateHandle,
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)))
    ) as T
    // Index 27: the preferences store and the onboarding state store from
    // appSettingsStoreProvider, the same pair in the same order as branch 89.
    27 -> DataServicesViewModel(
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      singletonComponent.appSettingsStoreProvider.get() as OnboardingStateStore
    ) as T
    // Index 28: ChargingSyncRunner takes the EngageContractService from binding145 and the
    // manager, in that order. PaymentUseCase uses tag 1, UsersSuspendAdapter tag 1 and
    // ProfileFunction tag 0, and the date converter is read twice, once directly and once inside
    // ObservePaymentStatusUseCase.
    28 -> DatabankOverviewViewModel(
      singletonComponent.resourcesProvider.get() as StringResources,
      ProfileFunction(singletonComponent.profileMapperProvider.get() as ProfileMapper, 0),
      UsersSuspendAdapter(singletonComponent.binding94.get() as DelegatingDataSource, 1),
      PaymentUseCase(singletonComponent.binding142.get() as PaymentProvider, 1),
      ChargingSyncRunner(singletonComponent.binding145.get() as EngageContractService, singletonComponent.profileProviderHolder.get() as ProfileSyncManager),
      singletonComponent.dateConverter.get() as DateConverter,
      ObservePaymentStatusUseCase(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, singletonComponent.dateConverter.get() as DateConverter)
    ) as T
    // The item factory is constructed for each call.
    29 -> DebugBottomSheetViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))),
      singletonComponent.resourcesProvider.get() as StringResources,
      DebugItemFactory()
    ) as T
    // Index 30: a color skin helper and string resources, the same first two arguments as branch
    // 29 without the item factory.
    30 -> DeleteProfileViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))),
      singletonComponent.resourcesProvider.get() as StringResources
    ) as T
    // Index 31: two EngageContractFunction wrappers over binding145 take tags 1 then 0, the
    // OrderSuspendCall uses tag 7 as the first wrapper of branch 54 does, and ProfileActions uses
    // tag 6.
    31 -> EnterCreditCardViewModel(
      singletonComponent.createProfileSource(),
      OrderSuspendCall(singletonComponent.binding120.get() as ForwardingRepository, 7),
      EngageContractFunction(singletonComponent.binding145.get() as EngageContractService, 1),
      EngageContractFunction(singletonComponent.binding145.get() as EngageContractService, 0),
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 6),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.resourcesProvider.get() as StringResources
    ) as T
    // Index 32: RemoteConfig is wrapped in DelegateHolder, and EngageContractFunction uses tag 0
    // like the second wrapper of branch 31; the profile source and string resources trail.
    32 -> EnterSepaViewModel(
      DelegateHolder(singletonComponent.remoteConfigProvider.get() as RemoteConfig),
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 6),
      EngageContractFunction(singletonComponent.binding145.get() as EngageContractService, 0),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.createProfileSource(),
      singletonComponent.resourcesProvider.get() as StringResources
    ) as T
    // Index 33: GetFaqPageUseCase is built from the application Context, and MessageLinkMapper is
    // created with no arguments for each view model.
    33 -> FaqViewModel(
      GetFaqPageUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)),
      MessageLinkMapper(),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents
    ) as T
    // Index 34: the ProfileSyncManager is passed directly, wrapped in DelegatingAdapter and
    // wrapped in WatchProfilesChangesUseCase, each from its own profileProviderHolder.get() call.
    // filterSearchState and filterManager are different providers, cast to FilterManagerHolder and
    // FilterStateHolder respectively.
    34 -> FilterViewModel(
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
      DelegatingAdapter(singletonComponent.profileProviderHolder.get() as ProfileSyncManager),
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      singletonComponent.filterSearchState.get() as FilterManagerHolder,
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.createFilterBuilder(),
      WatchProfilesChangesUseCase(singletonComponent.profileProviderHolder.get() as ProfileSyncManager),
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.filterManager.get() as FilterStateHolder,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.createFilterConfigurator(),
      singletonComponent.createOperatorSummary()
    ) as T
    // This view model receives two theme use cases, each built anew from the same three
    // providers. The first argument is the context taken from the singleton's app-context module.
    35 -> FinderViewModel(
      ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
      WrappedValue(singletonComponent.mobileAppConfigProvider.get() as MobileAppConfig),
      DelegateHolder(singletonComponent.remoteConfigProvider.get() as RemoteConfig),
      singletonComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore,
      singletonComponent.binding89.get() as NearbyStationLoader,
      singletonComponent.deviceStatus.get() as ChargingLocationSelector,
      singletonComponent.createStatusReporter(),
      ChargingStationsFunction(singletonComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore, 0),
      ChargingDataFlow(singletonComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore),
      ThemeUseCase(singletonComponent.themeSettingsDelegateProvider.get() as ThemeSettingsDelegate, singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, singletonComponent.profileMapperProvider.get() as ProfileMapper),
      ThemeUseCase(singletonComponent.themeSettingsDelegateProvider.get() as ThemeSettingsDelegate, singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, singletonComponent.profileMapperProvider.get() as ProfileMapper),
      DelegatingAdapter(singletonComponent.profileProviderHolder.get() as ProfileSyncManager),
      singletonComponent.filterSearchState.get() as FilterManagerHolder,
      singletonComponent.createFilterBuilder(),
      singletonComponent.createFilterCache(),
      singletonComponent.createFilterState(),
      singletonComponent.geoLocationService.get() as LocationPermissionUseCase,
      ObservePaymentStatusUseCase(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, singletonComponent.dateConverter.get() as DateConverter),
      BrandedTelvoVanSwitchUseCase(singletonComponent.binding150.get() as TelvoVanSwitchRepository, 0),
      WrappedValue(singletonComponent.mobileAppConfigProvider.get() as MobileAppConfig),
      singletonComponent.binding88.get() as EventBus,
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)))
    ) as T
    // Index 36: the HelpBotRepository comes from binding152, and DeepLinkResolver is created with
    // no arguments per view model.
    36 -> HelpBotViewModel(
      singletonComponent.binding152.get() as HelpBotRepository,
      DeepLinkResolver(),
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))),
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore
    ) as T
    // Index 37: InvoiceUseCase over binding154 with tag 1, the tag branches 38 and 39 also use;
    // branch 90 uses tag 0.
    37 -> InvoiceBaseViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))),
      singletonComponent.resourcesProvider.get() as StringResources,
      InvoiceUseCase(singletonComponent.binding154.get() as BookingDataSource, 1)
    ) as T
    // Index 38 builds the InvoiceUseCase into a local first, so binding154.get() runs before the
    // date and price providers are read; branch 39 builds the same arguments inline, after them.
    // The block's value is the cast view model.
    38 -> {
      // The local is used once, as the last constructor argument; its tag 1 matches branches 37
      // and 39.
      val invoiceUseCase = InvoiceUseCase(singletonComponent.binding154.get() as BookingDataSource, 1)
      // Arguments run date converter, price formatter, invoice use case, the same order as
      // branches 39 and 90.
      InvoiceOverviewViewModel(
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.unitConverter.get() as PriceFormatter,
      invoiceUseCase
    ) as T
    }
    // Index 39: the same three arguments as branch 38, built inline in argument order.
    39 -> InvoicesViewModel(
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.unitConverter.get() as PriceFormatter,
      InvoiceUseCase(singletonComponent.binding154.get() as BookingDataSource, 1)
    ) as T
    // Index 40: SuspendUseCaseRunner wraps the JoinCodeValidator from binding158, the same binding
    // branch 85 wraps. AuthServiceAdapter over binding83 uses tag 0 here, while branches 1 and 53
    // use tag 1.
    40 -> JoinCodeViewModel(
      singletonComponent.remoteConfigProvider.get() as RemoteConfig,
      SuspendUseCaseRunner(singletonComponent.binding158.get() as JoinCodeValidator),
      AuthServiceAdapter(singletonComponent.binding83.get() as DelegatingRemoteApi, 0),
      singletonComponent.resourcesProvider.get() as StringResources,
      viewModelComponent.savedStateHandle
    ) as T
    // Index 41: the StartupSync comes from commonRepositoryProvider, which no other branch reads,
    // after the filter builder, filter cache and preferences store.
    41 -> LegendViewModel(
      singletonComponent.createFilterBuilder(),
      singletonComponent.createFilterCache(),
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      singletonComponent.commonRepositoryProvider.get() as StartupSync
    ) as T
    // Index 42: the LocationPermissionUseCase from geoLocationService is the sole dependency;
    // branches 19 and 35 read the same provider.
    42 -> LocationPermissionBoxViewModel(
      singletonComponent.geoLocationService.get() as LocationPermissionUseCase
    ) as T
    // Index 43: two ChargingStationsFunction wrappers with the same tag 0 sit side by side as
    // separate instances over the same store, so their order is not checked by the compiler.
    43 -> LocationPreviewViewModel(
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore,
      ChargingStationsFunction(singletonComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore, 0),
      ChargingStationsFunction(singletonComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore, 0),
      singletonComponent.filterSearchState.get() as FilterManagerHolder,
      singletonComponent.binding90.get() as FinderMapFragment,
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
      singletonComponent.createFilterBuilder(),
      singletonComponent.remoteConfigProvider.get() as RemoteConfig,
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)))
    ) as T
    // Index 44: ProfileActions with tag 6 sits between the color skin helper and string resources.
    44 -> LoginDataViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))),
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 6),
      singletonComponent.resourcesProvider.get() as StringResources
    ) as T
    // Index 45: two EcoPermissionsWorker wrappers over binding68 take tags 2 then 0, the same pair
    // and order as branch 68. SuspendUseCaseRunner wraps the VersionService from binding160, and
    // both SharedAppConfig and MobileAppConfig are passed directly.
    45 -> MainViewModel(
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 6),
      EcoPermissionsWorker(singletonComponent.binding68.get() as PermissionsFeatureService, 2),
      EcoPermissionsWorker(singletonComponent.binding68.get() as PermissionsFeatureService, 0),
      SuspendUseCaseRunner(singletonComponent.binding160.get() as VersionService),
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      singletonComponent.appSettingsStoreProvider.get() as OnboardingStateStore,
      singletonComponent.binding87.get() as MessageInbox,
      singletonComponent.sharedAppConfigProvider.get() as SharedAppConfig,
      singletonComponent.mobileAppConfigProvider.get() as MobileAppConfig,
      singletonComponent.themeSettingsDelegateProvider.get() as ThemeSettingsDelegate
    ) as T
    // Index 46: the map scaffold store, recommendation holder, map controller and two event buses
    // all come from providers that branch 19 also reads, so these view models reach the same
    // objects only if the providers return them each time.
    46 -> MapBottomSheetScaffoldViewModel(
      singletonComponent.mapScaffoldModeProvider.get() as MapBottomSheetScaffoldStore,
      singletonComponent.binding135.get() as RecommendationViewModel2,
      singletonComponent.sharedMapControllerProvider.get() as SellaTorViewModel2,
      singletonComponent.bottomSheetScaffoldEventBusProvider.get() as RouteEventBus,
      singletonComponent.chargingLocationEventBusProvider.get() as ContractEventBus
    ) as T
    // Index 47: the ProfileSyncManager reaches the view model four ways: through ProfileActions
    // with tag 0, WatchProfilesChangesUseCase, DelegatingAdapter and directly. SharedEvents and
    // DeepLinkRouter are read only in this branch.
    47 -> MenuViewModel(
      singletonComponent.binding88.get() as EventBus,
      DelegateHolder(singletonComponent.remoteConfigProvider.get() as RemoteConfig),
      singletonComponent.sharedAppConfigProvider.get() as SharedAppConfig,
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 0),
      WatchProfilesChangesUseCase(singletonComponent.profileProviderHolder.get() as ProfileSyncManager),
      DelegatingAdapter(singletonComponent.profileProviderHolder.get() as ProfileSyncManager),
      singletonComponent.createProfileSource(),
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
      singletonComponent.binding87.get() as MessageInbox,
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      singletonComponent.createOperatorSummary(),
      singletonComponent.sharedEventsProvider.get() as SharedEvents,
      singletonComponent.deepLinkRouterProvider.get() as DeepLinkRouter
    ) as T
    // Index 48: TariffsLoader over binding123 uses tag 0 here; branches 3, 85 and 86 use tags 1, 2
    // and 3.
    48 -> BriroNoViewModel(
      singletonComponent.resourcesProvider.get() as StringResources,
      TariffsLoader(singletonComponent.binding123.get() as TariffsService, 0),
      singletonComponent.createProfileSource(),
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents
    ) as T
    // Index 49: only the color skin helper, built from fresh create calls and a new ThemeProvider.
    49 -> OperatorFilterBottomSheetViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)))
    ) as T
    // The two info toggles share a class: 0 observes the "show the operator filter info" flag, 1
    // stores it, as in index 51. Swapping them compiles without complaint. The filter is saved
    // through the operator charging mapper (keys 54 and 103), which also clears the marker cache.
    50 -> OperatorFilterViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))),
      singletonComponent.createOperatorBridge(),
      singletonComponent.createOperatorChargingMapper(),
      OperatorFilterInfoToggle(singletonComponent.operatorRepository.get() as OperatorFilterRepository, 0),
      OperatorFilterInfoToggle(singletonComponent.operatorRepository.get() as OperatorFilterRepository, 1)
    ) as T
    // Index 51 builds a different class from branch 50: the fully qualified name points to the
    // OperatorFilterViewModel in the filter.operator package, while branch 50 uses the imported
    // one from features.filter.operator. Both take createOperatorBridge() and the two toggles, but
    // this one adds createOperatorRegistry() and notice events in place of the color skin helper
    // and the operator charging mapper.
    51 -> com.bravara.lib.mobile_ui.filter.operator.OperatorFilterViewModel(
      singletonComponent.createOperatorBridge(),
      singletonComponent.createOperatorRegistry(),
      OperatorFilterInfoToggle(singletonComponent.operatorRepository.get() as OperatorFilterRepository, 0),
      OperatorFilterInfoToggle(singletonComponent.operatorRepository.get() as OperatorFilterRepository, 1),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents
    ) as T
    // Index 52: the map scaffold store is the only argument.
    52 -> OperatorSupportViewModel(
      singletonComponent.mapScaffoldModeProvider.get() as MapBottomSheetScaffoldStore
    ) as T
    // Index 53 matches branch 1 from the AuthServiceAdapter onward but starts with two
    // OrderSuspendCall wrappers over binding120 with tags 0 and 5 in place of the user and profile
    // wrappers.
    53 -> OrderFlowAddressDataViewModel(
      OrderSuspendCall(singletonComponent.binding120.get() as ForwardingRepository, 0),
      OrderSuspendCall(singletonComponent.binding120.get() as ForwardingRepository, 5),
      AuthServiceAdapter(singletonComponent.binding83.get() as DelegatingRemoteApi, 1),
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      AddressLookupFunction(singletonComponent.binding97.get() as DelegatingAddressApi, 0),
      AddressLookupFunction(singletonComponent.binding97.get() as DelegatingAddressApi, 1),
      Gson()
    ) as T
    // Index 54: three OrderSuspendCall wrappers take tags 7, 8 and 9, with a ProfileActions using
    // tag 0 between the second and third, so the two types interleave in the parameter list.
    54 -> OrderFlowCreditCardDataViewModel(
      OrderSuspendCall(singletonComponent.binding120.get() as ForwardingRepository, 7),
      OrderSuspendCall(singletonComponent.binding120.get() as ForwardingRepository, 8),
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 0),
      OrderSuspendCall(singletonComponent.binding120.get() as ForwardingRepository, 9),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.resourcesProvider.get() as StringResources
    ) as T
    // Index 55: OrderSuspendCall with tag 6 first and RemoteConfig wrapped in DelegateHolder last.
    55 -> OrderFlowEnterSepaViewModel(
      OrderSuspendCall(singletonComponent.binding120.get() as ForwardingRepository, 6),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.resourcesProvider.get() as StringResources,
      DelegateHolder(singletonComponent.remoteConfigProvider.get() as RemoteConfig)
    ) as T
    // Index 56: only savedStateHandle and a new Gson, so no singleton binding is read.
    56 -> OrderFlowPaymentMethodSelectionViewModel(
      viewModelComponent.savedStateHandle,
      Gson()
    ) as T
    // Index 57: the ProfileMapper provider is read twice, once inside ThemeUseCase and once as a
    // plain argument. AppScope comes from appScopeProvider, which only this branch reads.
    57 -> OrderFlowSharedViewModel(
      singletonComponent.appScopeProvider.get() as AppScope,
      ThemeUseCase(singletonComponent.themeSettingsDelegateProvider.get() as ThemeSettingsDelegate, singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, singletonComponent.profileMapperProvider.get() as ProfileMapper),
      singletonComponent.profileMapperProvider.get() as ProfileMapper
    ) as T
    // Index 58: OrderSuspendCall tags 2 and 4 lead the list, and the LegalDocumentRepository
    // provider is read only in this branch.
    58 -> OrderFlowSummaryViewModel(
      OrderSuspendCall(singletonComponent.binding120.get() as ForwardingRepository, 2),
      OrderSuspendCall(singletonComponent.binding120.get() as ForwardingRepository, 4),
      DelegateHolder(singletonComponent.remoteConfigProvider.get() as RemoteConfig),
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.dateConverter.get() as DateConverter,
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 0),
      singletonComponent.legalDocumentRepositoryProvider.get() as LegalDocumentRepository,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents
    ) as T
    // Index 59: OrderSuspendCall tags 3 and 10, then notice events and string resources.
    59 -> OrderFlowUserDataViewModel(
      OrderSuspendCall(singletonComponent.binding120.get() as ForwardingRepository, 3),
      OrderSuspendCall(singletonComponent.binding120.get() as ForwardingRepository, 10),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.resourcesProvider.get() as StringResources
    ) as T
    // Index 60: PaymentUseCase and PartnerProgramFunction both use tag 1; branch 86 passes
    // PartnerProgramFunction with tags 1 then 0.
    60 -> PaymentMethodSelectionViewModel(
      viewModelComponent.savedStateHandle,
      PaymentUseCase(singletonComponent.binding142.get() as PaymentProvider, 1),
      PartnerProgramFunction(singletonComponent.profileMapperProvider.get() as ProfileMapper, 1)
    ) as T
    // Index 61: savedStateHandle and string resources, the same shape as branch 6.
    61 -> PermissionsDetailsViewModel(
      viewModelComponent.savedStateHandle,
      singletonComponent.resourcesProvider.get() as StringResources
    ) as T
    // Index 62 is a block with a single expression, so its value is the cast view model just as in
    // the unbraced branches.
    62 -> {
      // MiscHelpers is created with the literal 0, and nothing from either component is read.
      PermissionsFragmentViewModel(
      MiscHelpers(0)
    ) as T
    }
    // Index 63: four EcoPermissionsWorker wrappers over binding68 take tags 2, 1, 3 and 4. All
    // share one type, so only the constructor's parameter order tells them apart.
    63 -> PermissionsMainScreenViewModel(
      EcoPermissionsWorker(singletonComponent.binding68.get() as PermissionsFeatureService, 2),
      EcoPermissionsWorker(singletonComponent.binding68.get() as PermissionsFeatureService, 1),
      EcoPermissionsWorker(singletonComponent.binding68.get() as PermissionsFeatureService, 3),
      EcoPermissionsWorker(singletonComponent.binding68.get() as PermissionsFeatureService, 4)
    ) as T
    // Index 64: the same wrapper type with tags 1, 2 and 3, in a different order from branch 63,
    // followed by string resources and notice events.
    64 -> PermissionsSettingsViewModel(
      EcoPermissionsWorker(singletonComponent.binding68.get() as PermissionsFeatureService, 1),
      EcoPermissionsWorker(singletonComponent.binding68.get() as PermissionsFeatureService, 2),
      EcoPermissionsWorker(singletonComponent.binding68.get() as PermissionsFeatureService, 3),
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents
    ) as T
    // Index 65: only the color skin helper.
    65 -> PermissionsViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)))
    ) as T
    // Index 66: createChargingSessionStore(), also called in branch 2, plus savedStateHandle.
    66 -> PointsOfInterestViewModelV2(
      singletonComponent.createChargingSessionStore(),
      viewModelComponent.savedStateHandle
    ) as T
    // Index 67: ChargingSyncRunner takes a single ChargingStationRepository here, unlike its
    // two-argument forms in branches 11 and 28.
    67 -> PointsOfInterestViewModel(
      ChargingSyncRunner(singletonComponent.chargingStationRepositoryProvider.get() as ChargingStationRepository)
    ) as T
    // The remote config reaches this view model through a tag-0 DelegateHolder, and the contracts
    // command refreshes (mode 0). The banner and card loaders read the branded partner's switch
    // details per banner place (0) and as they are (1); profiles are deleted (1) and reloaded (6).
    68 -> ProfileViewModel(
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      DelegateHolder(singletonComponent.remoteConfigProvider.get() as RemoteConfig),
      singletonComponent.createFilterCache(),
      UsersSuspendAdapter(singletonComponent.binding94.get() as DelegatingDataSource, 0),
      AldeViaFunction(singletonComponent.binding130.get() as ItemRemoteSource, 0),
      LatestInvoiceExport(singletonComponent.binding154.get() as BookingDataSource),
      EcoPermissionsWorker(singletonComponent.binding68.get() as PermissionsFeatureService, 2),
      EcoPermissionsWorker(singletonComponent.binding68.get() as PermissionsFeatureService, 0),
      ContractsCommand(singletonComponent.binding163.get() as ContractsService, 0),
      BrandedTelvoVanSwitchUseCase(singletonComponent.binding150.get() as TelvoVanSwitchRepository, 0),
      BrandedTelvoVanSwitchUseCase(singletonComponent.binding150.get() as TelvoVanSwitchRepository, 1),
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 1),
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 6),
      WatchProfilesChangesUseCase(singletonComponent.profileProviderHolder.get() as ProfileSyncManager),
      DelegatingAdapter(singletonComponent.profileProviderHolder.get() as ProfileSyncManager),
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 0),
      ContractsCommand(singletonComponent.binding163.get() as ContractsService, 1),
      ObservePaymentStatusUseCase(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, singletonComponent.dateConverter.get() as DateConverter),
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)))
    ) as T
    // Index 69: ChargingPointQuery with tag 1, the tag of the first query in branch 81, after
    // savedStateHandle.
    69 -> QRScannerViewModel(
      viewModelComponent.savedStateHandle,
      ChargingPointQuery(singletonComponent.binding127.get() as ChargingPointRepository, 1)
    ) as T
    // Index 70: createResourceAwareFormatter() is also called in branch 17, and ChargingStatusFlow
    // is built last from the application Context.
    70 -> RecommendationViewModel(
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
      singletonComponent.binding135.get() as RecommendationViewModel2,
      singletonComponent.sharedMapControllerProvider.get() as SellaTorViewModel2,
      singletonComponent.createResourceAwareFormatter(),
      singletonComponent.bottomSheetScaffoldEventBusProvider.get() as RouteEventBus,
      viewModelComponent.savedStateHandle,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.resourcesProvider.get() as StringResources,
      ChargingStatusFlow(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))
    ) as T
    // Index 71: VouchersFunction over binding166 with tag 2; branches 85 and 92 use tags 0 and 1.
    71 -> RedeemVoucherViewModel(
      viewModelComponent.savedStateHandle,
      VouchersFunction(singletonComponent.binding166.get() as WalletDelegate, 2),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.resourcesProvider.get() as StringResources
    ) as T
    // Index 72: only the color skin helper, which is branch 73's list without notice events.
    72 -> ReusableComponentsFragmentViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)))
    ) as T
    // Index 73: the color skin helper and notice events.
    73 -> ReusableComponentsViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents
    ) as T
    // Index 74: SuspendUseCaseRunner wraps the ChargingLocationsStore here; across branches 40,
    // 45, 74 and 85 it receives three different argument types, so each use relies on a
    // constructor that accepts that type.
    74 -> RoutePlanningViewModel(
      singletonComponent.binding90.get() as FinderMapFragment,
      singletonComponent.binding89.get() as NearbyStationLoader,
      SuspendUseCaseRunner(singletonComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore),
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)))
    ) as T
    // Index 75: createGeoLocationHelper() comes first, followed by the RoutePlannerViewModel from
    // binding114 that branch 2 also reads.
    75 -> RouteViewModel(
      singletonComponent.createGeoLocationHelper(),
      singletonComponent.binding114.get() as RoutePlannerViewModel,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.bottomSheetScaffoldEventBusProvider.get() as RouteEventBus,
      singletonComponent.mapScaffoldModeProvider.get() as MapBottomSheetScaffoldStore,
      ChargingStatusFlow(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))
    ) as T
    // Index 76: the installation id provider and the ApplicationHolder from binding169 are read
    // only here, together with both app configs.
    76 -> SettingsDeviceIdentifierViewModel(
      singletonComponent.uuidPreferencesProvider.get() as InstallationIdProvider,
      singletonComponent.binding169.get() as ApplicationHolder,
      singletonComponent.sharedAppConfigProvider.get() as SharedAppConfig,
      singletonComponent.mobileAppConfigProvider.get() as MobileAppConfig
    ) as T
    // Index 77: seven SettingsAccessor wrappers over the settings delegate take tags 0, 1, 2, 3,
    // 3, 4 and 5; tag 3 appears twice as two separate instances. SearchHistoryService uses tag 1
    // here against tag 0 in branch 2.
    77 -> SettingsOverviewViewModel(
      SettingsAccessor(singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, 0),
      SettingsAccessor(singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, 1),
      SettingsAccessor(singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, 2),
      SettingsAccessor(singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, 3),
      SettingsAccessor(singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, 3),
      SettingsAccessor(singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, 4),
      SettingsAccessor(singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, 5),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      SearchHistoryService(singletonComponent.binding48.get() as PlacesRepositoryHolder, 1),
      singletonComponent.mobileAppConfigProvider.get() as MobileAppConfig
    ) as T
    // Index 78: ThemeSyncTask combines the settings delegate and the theme settings delegate;
    // SettingsAccessor uses tag 2, as the third wrapper of branch 77 does.
    78 -> SettingsThemeViewModel(
      ThemeSyncTask(singletonComponent.settingsDelegateProvider.get() as SettingsDelegate,
        singletonComponent.themeSettingsDelegateProvider.get() as ThemeSettingsDelegate
      ),
      SettingsAccessor(singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, 2)
    ) as T
    // Index 79: the constructor takes no arguments, so nothing from either component is read.
    79 -> SettingsViewModel(

    ) as T
    // Index 80: only the color skin helper.
    80 -> StartChargingActivityViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)))
    ) as T
    // Index 81: ChargingPointQuery tags 1 and 4 come first, then, after resources,
    // savedStateHandle and notice events, SettingsAccessor tags 3 and 0.
    81 -> StartChargingViewModel(
      ChargingPointQuery(singletonComponent.binding127.get() as ChargingPointRepository, 1),
      ChargingPointQuery(singletonComponent.binding127.get() as ChargingPointRepository, 4),
      singletonComponent.resourcesProvider.get() as StringResources,
      viewModelComponent.savedStateHandle,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      SettingsAccessor(singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, 3),
      SettingsAccessor(singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, 0),
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.createOperatorRegistry(),
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)))
    ) as T
    // Index 82: the handle from viewModelComponent is the only argument, so this view model reads
    // nothing from the singleton graph.
    82 -> StreetSelectionViewModel(
      viewModelComponent.savedStateHandle
    ) as T
    // The ProfileListLoader takes all four of its services from viewModelComponent.component.
    // ProfileActions here takes 4 (activates the chosen profile; 1 would delete it).
    83 -> SwitchProfileViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))),
      ProfileListLoader(
        singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
        singletonComponent.binding130.get() as ItemRemoteSource,
        singletonComponent.delegatingDataSourceProvider.get() as app.repository.DelegatingDataSource,
        singletonComponent.themeSettingsDelegateProvider.get() as ThemeSettingsDelegate
      ),
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 4),
      singletonComponent.resourcesProvider.get() as StringResources
    ) as T
    // Index 84: savedStateHandle only, like branch 82.
    84 -> TariffComparisonViewModel(
      viewModelComponent.savedStateHandle
    ) as T
    // Index 85: two TariffsLoader wrappers over binding123 take tags 3 and 1 at opposite ends of
    // the list, and GetAllTariffsAndPaymentMethodsUseCase wraps the same binding. The
    // SessionHolder from binding170 is read only here, and ContractsCommand uses tag 1.
    85 -> TariffDetailsViewModel(
      viewModelComponent.savedStateHandle,
      singletonComponent.resourcesProvider.get() as StringResources,
      DelegateHolder(singletonComponent.remoteConfigProvider.get() as RemoteConfig),
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.dateConverter.get() as DateConverter,
      TariffsLoader(singletonComponent.binding123.get() as TariffsService, 3),
      GetAllTariffsAndPaymentMethodsUseCase(singletonComponent.binding123.get() as TariffsService),
      singletonComponent.binding170.get() as SessionHolder,
      singletonComponent.createProfileSource(),
      ZendaVoAdapter(singletonComponent.binding91.get() as ZendaVoDelegate, 2),
      PaymentUseCase(singletonComponent.binding142.get() as PaymentProvider, 0),
      VouchersFunction(singletonComponent.binding166.get() as WalletDelegate, 0),
      ContractsCommand(singletonComponent.binding163.get() as ContractsService, 1),
      SuspendUseCaseRunner(singletonComponent.binding158.get() as JoinCodeValidator),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      TariffsLoader(singletonComponent.binding123.get() as TariffsService, 1),
      singletonComponent.createOperatorRegistry()
    ) as T
    // Index 86: TariffsLoader tags 3 then 2 and PartnerProgramFunction tags 1 then 0. RemoteConfig
    // is passed directly here, while branch 85 wraps it in DelegateHolder.
    86 -> TariffOverviewViewModel(
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
      viewModelComponent.savedStateHandle,
      TariffsLoader(singletonComponent.binding123.get() as TariffsService, 3),
      TariffsLoader(singletonComponent.binding123.get() as TariffsService, 2),
      PartnerProgramFunction(singletonComponent.profileMapperProvider.get() as ProfileMapper, 1),
      PartnerProgramFunction(singletonComponent.profileMapperProvider.get() as ProfileMapper, 0),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents,
      DelegatingAdapter(singletonComponent.profileProviderHolder.get() as ProfileSyncManager),
      ProfileActions(singletonComponent.profileProviderHolder.get() as ProfileSyncManager, 0),
      singletonComponent.remoteConfigProvider.get() as RemoteConfig,
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.dateConverter.get() as DateConverter
    ) as T
    // Index 87: the EventBus from binding88, also read by branches 19, 35 and 47, plus
    // createOperatorSummary() and notice events.
    87 -> TariffViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))),
      singletonComponent.createOperatorSummary(),
      singletonComponent.binding88.get() as EventBus,
      singletonComponent.noticeEventsProvider.get() as NoticeEvents
    ) as T
    // Index 88: no constructor arguments, like branch 79.
    88 -> TermsOfUseViewModel(

    ) as T
    // Index 89: the same two stores in the same order as branch 27.
    89 -> TrackingServicesMainViewModel(
      singletonComponent.preferencesStoreProvider.get() as PreferencesStore,
      singletonComponent.appSettingsStoreProvider.get() as OnboardingStateStore
    ) as T
    // Index 90: the same shape as branch 39, but InvoiceUseCase gets tag 0.
    90 -> TransactionsViewModel(
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.unitConverter.get() as PriceFormatter,
      InvoiceUseCase(singletonComponent.binding154.get() as BookingDataSource, 0)
    ) as T
    // Index 91: UsersSuspendAdapter with tag 3, the tag branch 1 uses for its first argument.
    91 -> UserDataViewModel(
      singletonComponent.resourcesProvider.get() as StringResources,
      UsersSuspendAdapter(singletonComponent.binding94.get() as DelegatingDataSource, 3),
      singletonComponent.noticeEventsProvider.get() as NoticeEvents
    ) as T
    // Index 92: PaymentUseCase tag 0 and VouchersFunction tag 1; createOperatorRegistry() is also
    // called by branches 13, 51, 81 and 85.
    92 -> VoucherOverviewViewModel(
      singletonComponent.profileProviderHolder.get() as ProfileSyncManager,
      PaymentUseCase(singletonComponent.binding142.get() as PaymentProvider, 0),
      VouchersFunction(singletonComponent.binding166.get() as WalletDelegate, 1),
      singletonComponent.unitConverter.get() as PriceFormatter,
      singletonComponent.resourcesProvider.get() as StringResources,
      singletonComponent.dateConverter.get() as DateConverter,
      singletonComponent.createOperatorRegistry()
    ) as T
    // Index 93 is the highest index with a branch; any larger value falls to the else and throws
    // AssertionError.
    93 -> VouchersAndCreditViewModel(
      ColorSkinUseCases(singletonComponent.createOperatorCache(), singletonComponent.createMapSettingsPresenter(), ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)))
    ) as T
    else -> throw AssertionError(providerIndex)
  }
}

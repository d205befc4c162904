package app.injection

import address.AddressUseCase
import addresslookup.AddressLookupUseCase
import autocharge.AutoChargeStateMapper
import autocharge.AutoChargeUseCase
import app.autocharge2.TransformAdapter
import chargelocation.ChargingLocationUseCase
import zendavo.ZendaVoUseCase
import chargingsession.ChargingSessionUseCase
import com.bravara.lib.mobile_ui.airship.base.AirshipBaseViewModel
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.carselection.CarSelectionViewModel
import com.bravara.lib.mobile_ui.auth.components.askforinfo.AskForUserDataViewModel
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
import common.CommonUseCase
import contracts.ContractsUseCase
import app.flow4.DeepLinkResolver
import app.gson.ProvidersModule
import engagecontract.EngageContractUseCase
import deeplink.MessageLinkMapper
import filtering.FilterSettingsUseCase
import filtering.FilterUseCase
import invoice.InvoiceUseCase
import location.GeoLocationUseCase
import app.camera3.MiscHelpers
import operator.OperatorUseCase
import orderflow.OrderFlowUseCase
import payment.PaymentUseCase
import permission.PermissionUseCase
import app.pricing3.TariffDetails
import app.bridge2.ProfileListLoader
import search.DataSource2
import search.SearchHistoryUseCase
import app.settings.SettingsAccessor
import app.settings.SettingsValueReader
import app.settings.theme.ThemeSettingsDelegate
import station.StationUseCase
import theme.ThemeSource
import theme.ThemeUseCase
import usecase.Holder
import usecase.PartnerUseCase
import usecase.ProfileUseCase
import usecase.TariffUseCase
import usecase.VehicleUseCase
import userdata.UserDataUseCase
import wallet.WalletDataSource
import app.core2.WrappedValue

/**
 * Provides the view models of a view-model component, selected by [providerIndex].
 */
class SwitchingProvider2<T : Any>(
  val singletonComponent: AppComponent2,
  val viewModelComponent: AppComponent3,
  val providerIndex: Int,
) : a50.d_2<T> {
  /**
   * The cast is unchecked because T is erased, so it never fails here. If a caller asks for one
   * type with the index of another, the ClassCastException appears only where the result is first
   * used as that type. providerIndex is fixed at construction, so one instance always yields the
   * same class. An index outside 0 to 93 falls to the else branch and throws AssertionError, with
   * the index as its message. Nothing is cached: every call builds a new view model and its
   * per-call helpers, and reads each provider again.
   */
  @Suppress("UNCHECKED_CAST")
  override fun get(): T = when (providerIndex) {
    // Each index stands for exactly one class, and whoever creates this provider must pass the
    // index of the class it expects. Inserting a branch in the middle shifts the class that every
    // later index builds.
    0 -> ActivateZendaVoViewModel(
      singletonComponent.createProfileSource(),
      viewModelComponent.activateZendaVoUseCase()
    ) as T
    // The two AddressLookupUseCase objects come from one lookup service and differ only in their
    // second argument. Because their class is the same, swapping them still compiles. Index 53
    // passes the same last six arguments in the same order.
    1 -> AddressDataViewModel(
      UserDataUseCase(viewModelComponent.component.userDataServiceProvider.get(), 3),
      viewModelComponent.profileUseCase(),
      AddressUseCase(viewModelComponent.component.addressServiceProvider.get(), 1),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.analyticsProvider.get(),
      AddressLookupUseCase(viewModelComponent.component.addressLookupServiceProvider.get(), 0),
      AddressLookupUseCase(viewModelComponent.component.addressLookupServiceProvider.get(), 1),
      ProvidersModule.provideGson(AppComponent2.gsonModule(singletonComponent))
    ) as T
    // This view model gets two search-history use cases, and they fill different parameters. One
    // is built here from the singleton component's search-history service. The other comes from
    // viewModelComponent.searchHistoryUseCase().
    2 -> AddressSearchViewModel(
      singletonComponent.mapStateProvider.get(),
      singletonComponent.searchStateProvider.get(),
      SearchHistoryUseCase(singletonComponent.searchHistoryServiceProvider.get(), 0),
      viewModelComponent.searchSuggestionsUseCase(),
      viewModelComponent.searchHistoryUseCase(),
      viewModelComponent.searchChargingPointUseCase(),
      viewModelComponent.searchRouteUseCase(),
      viewModelComponent.clearSearchHistoryUseCase(),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.unitConverter.get(),
      viewModelComponent.searchSettingsUseCase(),
      singletonComponent.mobCoreSettings.get(),
      singletonComponent.chargingLocationsUseCase(),
      singletonComponent.lifecycleOwner(),
      ChargingLocationUseCase(singletonComponent.chargingLocationService.get(), 2),
      singletonComponent.routeStateProvider.get(),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.operatorSupportServiceProvider.get(),
      singletonComponent.routeRepositoryProvider.get(),
      singletonComponent.searchResultsProvider.get(),
      singletonComponent.locationUseCase(),
      GeoLocationUseCase(singletonComponent.geoLocationService.get()),
      singletonComponent.currentLocationUseCase(),
      singletonComponent.mapStateHolder(),
      singletonComponent.mapSettingsProvider.get()
    ) as T
    3 -> AdvantageTariffScreenViewModel(
      AppComponent3.viewModelStoreOwner(viewModelComponent),
      singletonComponent.resourcesProvider.get(),
      viewModelComponent.advantageTariffUseCase(),
      TariffUseCase(viewModelComponent.component.tariffsServiceProvider.get(), 1),
      singletonComponent.analyticsProvider.get()
    ) as T
    4 -> AirshipBaseViewModel(singletonComponent.airshipProvider.get()) as T
    5 -> AppThemeViewModel(
      singletonComponent.deepLinkResolver(),
      singletonComponent.operatorInfoUseCase(),
      singletonComponent.themeModeUseCase(),
      singletonComponent.themeStoreProvider.get(),
      viewModelComponent.themeUseCase()
    ) as T
    6 -> AskForProfileCreationViewModel(AppComponent3.viewModelStoreOwner(viewModelComponent),
      singletonComponent.resourcesProvider.get()) as T
    7 -> AskForUserDataViewModel(viewModelComponent.askForUserDataUseCase()) as T
    // AutoChargeUseCase takes 0 here, as in index 9. Indexes 11 and 13 build it from the same
    // service with 1.
    8 -> AutoChargePlugInViewModel(
      AutoChargeUseCase(viewModelComponent.component.autoChargeServiceProvider.get(), 0),
      viewModelComponent.autoChargePlugInUseCase(),
      AppComponent3.viewModelStoreOwner(viewModelComponent)
    ) as T
    9 -> AutoChargePlugRemovalViewModel(
      AppComponent3.viewModelStoreOwner(viewModelComponent),
      AutoChargeUseCase(viewModelComponent.component.autoChargeServiceProvider.get(), 0),
      singletonComponent.mobCoreSettings.get()
    ) as T
    // ProfileUseCase here wraps the view-model component's profile holder. The sixth argument is
    // read from the singleton component's holder, which is a different provider on a different
    // component.
    10 -> AutoChargeStartPairingViewModel(
      singletonComponent.resourcesProvider.get(),
      ChargingSessionUseCase(viewModelComponent.component.chargingSessionServiceProvider.get(), 1),
      viewModelComponent.autoChargePairingUseCase(),
      ProfileUseCase(viewModelComponent.component.profileProviderHolder.get(), 7),
      singletonComponent.mobCoreSettings.get(),
      singletonComponent.profileProviderHolder.get(),
      AppComponent3.viewModelStoreOwner(viewModelComponent),
      singletonComponent.analyticsProvider.get()
    ) as T
    // FilterUseCase takes 2 here, as in index 68, while indexes 19 and 35 use 0. TransformAdapter
    // is created fresh for each call.
    11 -> CarDetailViewModel(
      singletonComponent.mobCoreSettings.get(),
      FilterUseCase(viewModelComponent.component.filterServiceProvider.get(), 2),
      singletonComponent.createProfileSource(),
      TransformAdapter(),
      viewModelComponent.carDetailUseCase(),
      viewModelComponent.vehicleProfileUseCase(),
      AutoChargeUseCase(viewModelComponent.component.autoChargeServiceProvider.get(), 1),
      viewModelComponent.profileUseCase(),
      VehicleUseCase(viewModelComponent.component.vehicleServiceProvider.get(), 0),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.unitConverter.get(),
      AppComponent3.viewModelStoreOwner(viewModelComponent)
    ) as T
    12 -> CarSelectionViewModel(viewModelComponent.carSelectionUseCase(),
      singletonComponent.createProfileSource()) as T
    // AutoChargeUseCase takes 1 here, as in index 11. ProfileUseCase takes 7, as in index 10. The
    // state mapper is created fresh for each call.
    13 -> ZendaVoAndAutoChargeViewModel(
      viewModelComponent.navigationUseCase(),
      singletonComponent.profileProviderHolder.get(),
      singletonComponent.resourcesProvider.get(),
      viewModelComponent.chargingCardsStateUseCase(),
      AutoChargeStateMapper(),
      AutoChargeUseCase(viewModelComponent.component.autoChargeServiceProvider.get(), 1),
      viewModelComponent.orderZendaVoUseCase(),
      viewModelComponent.autoChargeInfoUseCase(),
      viewModelComponent.chargingCardsUseCase(),
      viewModelComponent.blockZendaVoUseCase(),
      singletonComponent.mobCoreSettings.get(),
      ProfileUseCase(viewModelComponent.component.profileProviderHolder.get(), 7),
      viewModelComponent.featureToggleUseCase()
    ) as T
    14 -> ZalriRelViewModel(
      singletonComponent.unitConverter.get(),
      viewModelComponent.userDataUseCase(),
      viewModelComponent.orderCardUseCase(),
      singletonComponent.resourcesProvider.get(),
      viewModelComponent.featureToggleUseCase()
    ) as T
    15 -> ZendaVoVoucherViewModel(
      viewModelComponent.userStateUseCase(),
      singletonComponent.resourcesProvider.get(),
      viewModelComponent.zendaVoVoucherUseCase()
    ) as T
    16 -> ChargingHistoryViewModel(
      singletonComponent.profileProviderHolder.get(),
      singletonComponent.unitConverter.get(),
      singletonComponent.userSessionProvider.get(),
      singletonComponent.resourcesProvider.get(),
      viewModelComponent.chargingHistoryUseCase(),
      singletonComponent.deepLinkResolver(),
      singletonComponent.analyticsProvider.get()
    ) as T
    // This view model takes both singletonComponent.chargingLocationUseCase() and a
    // ChargingLocationUseCase built here with 2. Index 2 builds the latter the same way.
    17 -> ChargingLocationDetailViewModel(
      singletonComponent.resourcesProvider.get(),
      singletonComponent.chargingLocationDetailProvider.get(),
      singletonComponent.lifecycleOwner(),
      singletonComponent.favoritesProvider.get(),
      singletonComponent.filterSearchState.get(),
      singletonComponent.userSessionProvider.get(),
      singletonComponent.chargingLocationUseCase(),
      ChargingLocationUseCase(singletonComponent.chargingLocationService.get(), 2),
      singletonComponent.routeRepositoryProvider.get(),
      singletonComponent.routeStateProvider.get(),
      singletonComponent.routeSelectionProvider.get(),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.mapSettingsProvider.get(),
      AppComponent3.viewModelStoreOwner(viewModelComponent)
    ) as T
    // This view model receives the charging location service itself, not a use case built over it.
    18 -> ChargingLocationGalleryViewModel(
      singletonComponent.resourcesProvider.get(),
      singletonComponent.chargingLocationService.get(),
      AppComponent3.viewModelStoreOwner(viewModelComponent)
    ) as T
    19 -> {
      // Initializes the view model's companion before the view model is built.
      SellaTorOverlayViewModel.Companion
      // The PartnerUseCase and the WrappedValue further down each make their own get() call on the
      // view-model component's partner service provider. Arguments are positional, so they must
      // follow the constructor's parameter order exactly.
      SellaTorOverlayViewModel(
        singletonComponent.remoteConfigProvider.get(),
        singletonComponent.sellaTorMode.get(),
        singletonComponent.searchStateProvider.get(),
        singletonComponent.recommendationStateProvider.get(),
        singletonComponent.mapStateProvider.get(),
        singletonComponent.mapCameraProvider.get(),
        singletonComponent.mapStateHolder(),
        singletonComponent.currentLocationUseCase(),
        singletonComponent.locationUseCase(),
        GeoLocationUseCase(singletonComponent.geoLocationService.get()),
        singletonComponent.lastLocationUseCase(),
        singletonComponent.locationUpdatesUseCase(),
        singletonComponent.locationSettingsUseCase(),
        singletonComponent.locationPermissionUseCase(),
        singletonComponent.locationAvailabilityUseCase(),
        singletonComponent.mapMarkerRenderer(),
        singletonComponent.filterSearchState.get(),
        singletonComponent.analyticsProvider.get(),
        singletonComponent.routeStateProvider.get(),
        singletonComponent.routeRepositoryProvider.get(),
        singletonComponent.airshipProvider.get(),
        FilterUseCase(viewModelComponent.component.filterServiceProvider.get(), 0),
        FilterSettingsUseCase(viewModelComponent.component.filterServiceProvider.get(), 0),
        viewModelComponent.priceFormatter(),
        singletonComponent.operatorSupportServiceProvider.get(),
        singletonComponent.locationTrackerProvider.get(),
        PartnerUseCase(viewModelComponent.component.partnerServiceProvider.get(), 1),
        viewModelComponent.uiStateHelper(),
        WrappedValue(viewModelComponent.component.partnerServiceProvider.get()),
        singletonComponent.mapSettingsProvider.get(),
        viewModelComponent.overlayStateHelper(),
        singletonComponent.tooltipStateProvider.get(),
        singletonComponent.mobCoreSettings.get()
      ) as T
    }
    20 -> SellaTorTooltipViewModel(
      singletonComponent.mobCoreSettings.get(),
      singletonComponent.tooltipStateProvider.get()
    ) as T
    21 -> SellaTorViewModel(
      singletonComponent.mapStateProvider.get(),
      singletonComponent.mapCameraProvider.get(),
      singletonComponent.sellaTorMode.get(),
      singletonComponent.mapController()
    ) as T
    22 -> GardaTraViewModel(
      viewModelComponent.gardaTraUseCase(),
      viewModelComponent.stopChargingUseCase(),
      ChargingSessionUseCase(viewModelComponent.component.chargingSessionServiceProvider.get(), 1),
      singletonComponent.unitConverter.get(),
      singletonComponent.userSessionProvider.get(),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.chargingStatusProvider.get(),
      singletonComponent.appEventsProvider.get(),
      singletonComponent.gardaTraStateProvider.get()
    ) as T
    23 -> ChargingPointOverviewViewModel2(
      singletonComponent.chargingPointUseCase(),
      singletonComponent.chargingLocationService.get(),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.userSessionProvider.get(),
      singletonComponent.unitConverter.get(),
      singletonComponent.profileProviderHolder.get(),
      AppComponent3.viewModelStoreOwner(viewModelComponent)
    ) as T
    24 -> IxvaVelOverviewViewModel(
      singletonComponent.profileProviderHolder.get(),
      singletonComponent.resourcesProvider.get(),
      AppComponent3.viewModelStoreOwner(viewModelComponent),
      viewModelComponent.ixvaVelUseCase(),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.userSessionProvider.get(),
      singletonComponent.unitConverter.get(),
      viewModelComponent.navigationUseCase()
    ) as T
    // stationServiceProvider.get() is called twice. One result is passed as is, and the other is
    // wrapped in StationUseCase with 1.
    25 -> ChargingStationDetailsViewModel(
      singletonComponent.resourcesProvider.get(),
      singletonComponent.stationInfoUseCase(),
      singletonComponent.stationImagesUseCase(),
      singletonComponent.deviceStatus.get(),
      singletonComponent.stationServiceProvider.get(),
      viewModelComponent.stationDetailsUseCase(),
      StationUseCase(singletonComponent.stationServiceProvider.get(), 1),
      singletonComponent.favoritesProvider.get(),
      singletonComponent.filterSearchState.get(),
      singletonComponent.routePlannerProvider.get(),
      AppComponent3.viewModelStoreOwner(viewModelComponent),
      singletonComponent.userSessionProvider.get(),
      singletonComponent.unitConverter.get(),
      singletonComponent.profileProviderHolder.get(),
      viewModelComponent.navigationUseCase()
    ) as T
    26 -> ChargingStationGalleryViewModel(
      singletonComponent.resourcesProvider.get(),
      singletonComponent.stationInfoUseCase(),
      singletonComponent.stationImagesUseCase(),
      singletonComponent.deviceStatus.get(),
      singletonComponent.stationServiceProvider.get(),
      AppComponent3.viewModelStoreOwner(viewModelComponent),
      viewModelComponent.navigationUseCase()
    ) as T
    27 -> DataServicesViewModel(singletonComponent.mobCoreSettings.get(),
      singletonComponent.trackingConsentProvider.get()) as T
    28 -> DatabankOverviewViewModel(
      singletonComponent.resourcesProvider.get(),
      viewModelComponent.databankUseCase(),
      viewModelComponent.userDataOverviewUseCase(),
      PaymentUseCase(viewModelComponent.component.paymentServiceProvider.get(), 1),
      viewModelComponent.databankFeatureUseCase(),
      singletonComponent.userSessionProvider.get(),
      viewModelComponent.uiStateHelper()
    ) as T
    // MiscHelpers is constructed for each call with 13, and index 62 passes the same argument.
    29 -> DebugBottomSheetViewModel(
      viewModelComponent.navigationUseCase(),
      singletonComponent.resourcesProvider.get(),
      MiscHelpers(13)
    ) as T
    30 -> DeleteProfileViewModel(viewModelComponent.navigationUseCase(),
      singletonComponent.resourcesProvider.get()) as T
    31 -> EnterCreditCardViewModel(
      singletonComponent.createProfileSource(),
      OrderFlowUseCase(viewModelComponent.component.creditCardServiceProvider.get(), 7),
      viewModelComponent.creditCardUseCase(),
      EngageContractUseCase(viewModelComponent.component.engageContractServiceProvider.get(), 0),
      viewModelComponent.profileUseCase(),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.resourcesProvider.get()
    ) as T
    32 -> EnterSepaViewModel(
      viewModelComponent.userStateUseCase(),
      viewModelComponent.profileUseCase(),
      EngageContractUseCase(viewModelComponent.component.engageContractServiceProvider.get(), 0),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.createProfileSource(),
      singletonComponent.resourcesProvider.get()
    ) as T
    33 -> FaqViewModel(viewModelComponent.faqDeepLinkResolver(),
      MessageLinkMapper(),
      singletonComponent.analyticsProvider.get()) as T
    34 -> FilterViewModel(
      singletonComponent.profileProviderHolder.get(),
      viewModelComponent.filterProfilesUseCase(),
      singletonComponent.mobCoreSettings.get(),
      singletonComponent.filterSearchState.get(),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.filterSettingsUseCase(),
      singletonComponent.favoritesProvider.get(),
      singletonComponent.unitConverter.get(),
      singletonComponent.filterServiceProvider.get(),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.createFilterConfigurator(),
      viewModelComponent.priceFormatter()
    ) as T
    // This view model receives two theme use cases: viewModelComponent.themeUseCase() and a
    // ThemeUseCase built here from three ThemeSource objects with 0, 1 and 2. Index 68 composes
    // the same three sources in the same order. The first argument is the context taken from the
    // singleton's app-context module.
    35 -> FinderViewModel(
      ProvidersModule.provideContext(AppComponent2.appContextModule(singletonComponent)),
      viewModelComponent.finderMapUseCase(),
      viewModelComponent.userStateUseCase(),
      singletonComponent.stationServiceProvider.get(),
      singletonComponent.stationFinderProvider.get(),
      singletonComponent.deviceStatus.get(),
      viewModelComponent.finderStationsUseCase(),
      viewModelComponent.finderStationDetailsUseCase(),
      viewModelComponent.finderOperatorUseCase(),
      viewModelComponent.themeUseCase(),
      ThemeUseCase(
        ThemeSource(viewModelComponent.prineNoSource(), 0),
        ThemeSource(viewModelComponent.prineNoSource(), 1),
        ThemeSource(viewModelComponent.prineNoSource(), 2)
      ),
      viewModelComponent.finderThemeSource(),
      viewModelComponent.profilesUseCase(),
      singletonComponent.filterSearchState.get(),
      FilterSettingsUseCase(viewModelComponent.component.filterServiceProvider.get(), 0),
      FilterUseCase(viewModelComponent.component.filterServiceProvider.get(), 0),
      singletonComponent.mapMarkerRenderer(),
      viewModelComponent.priceFormatter(),
      viewModelComponent.uiStateHelper(),
      PartnerUseCase(viewModelComponent.component.partnerServiceProvider.get(), 1),
      WrappedValue(viewModelComponent.component.partnerServiceProvider.get()),
      singletonComponent.remoteConfigProvider.get(),
      viewModelComponent.navigationUseCase()
    ) as T
    36 -> HelpBotViewModel(
      viewModelComponent.helpBotUseCase(),
      DeepLinkResolver(),
      viewModelComponent.navigationUseCase(),
      singletonComponent.mobCoreSettings.get()
    ) as T
    37 -> InvoiceBaseViewModel(viewModelComponent.navigationUseCase(),
      singletonComponent.resourcesProvider.get(), viewModelComponent.invoiceUseCase()) as T
    // Building the use case first reads the invoice service provider before the user-session and
    // unit-converter providers. Index 39 builds the same use case inline as its last argument, so
    // there it is read after them.
    38 -> {
      val invoiceUseCase = InvoiceUseCase(viewModelComponent.component.invoiceServiceProvider.get(), 1)
      InvoiceOverviewViewModel(
        singletonComponent.userSessionProvider.get(),
        singletonComponent.unitConverter.get(),
        invoiceUseCase
      ) as T
    }
    // This uses the same InvoiceUseCase argument as index 38. Index 90 builds one from the same
    // service with 0.
    39 -> InvoicesViewModel(singletonComponent.userSessionProvider.get(), singletonComponent.unitConverter.get(),
      InvoiceUseCase(viewModelComponent.component.invoiceServiceProvider.get(), 1)) as T
    40 -> JoinCodeViewModel(
      viewModelComponent.userStateUseCase(),
      viewModelComponent.joinCodeUseCase(),
      viewModelComponent.validateJoinCodeUseCase(),
      singletonComponent.resourcesProvider.get(),
      AppComponent3.viewModelStoreOwner(viewModelComponent)
    ) as T
    41 -> LegendViewModel(
      singletonComponent.legendFilterUseCase(),
      singletonComponent.legendUseCase(),
      singletonComponent.mobCoreSettings.get(),
      singletonComponent.deviceInfoProvider.get()
    ) as T
    42 -> LocationPermissionBoxViewModel(singletonComponent.geoLocationService.get()) as T
    // FilterSettingsUseCase with 0 is built the same way as in indexes 19 and 35.
    43 -> LocationPreviewViewModel(
      singletonComponent.resourcesProvider.get(),
      singletonComponent.unitConverter.get(),
      singletonComponent.stationServiceProvider.get(),
      viewModelComponent.previewStationUseCase(),
      viewModelComponent.previewStationDetailsUseCase(),
      singletonComponent.filterSearchState.get(),
      singletonComponent.routePlannerProvider.get(),
      singletonComponent.profileProviderHolder.get(),
      FilterSettingsUseCase(viewModelComponent.component.filterServiceProvider.get(), 0),
      viewModelComponent.userStateUseCase(),
      viewModelComponent.navigationUseCase()
    ) as T
    44 -> LoginDataViewModel(viewModelComponent.navigationUseCase(), viewModelComponent.loginDataUseCase(),
      singletonComponent.resourcesProvider.get()) as T
    // PermissionUseCase takes 0 here, as in index 68. Indexes 63 and 64 use 1 and 3.
    45 -> MainViewModel(
      viewModelComponent.profileUseCase(),
      viewModelComponent.permissionsUseCase(),
      PermissionUseCase(viewModelComponent.component.permissionServiceProvider.get(), 0),
      viewModelComponent.mainUseCase(),
      singletonComponent.mobCoreSettings.get(),
      singletonComponent.trackingConsentProvider.get(),
      singletonComponent.airshipProvider.get(),
      singletonComponent.appEventsProvider.get(),
      singletonComponent.debugSettingsProvider.get(),
      singletonComponent.appPreferencesProvider.get()
    ) as T
    46 -> MapBottomSheetScaffoldViewModel(
      singletonComponent.operatorSupportServiceProvider.get(),
      singletonComponent.recommendationStateProvider.get(),
      singletonComponent.mapStateProvider.get(),
      singletonComponent.routeRepositoryProvider.get(),
      singletonComponent.routeSelectionProvider.get()
    ) as T
    47 -> MenuViewModel(
      singletonComponent.remoteConfigProvider.get(),
      viewModelComponent.userStateUseCase(),
      singletonComponent.appEventsProvider.get(),
      viewModelComponent.profileUseCase(),
      singletonComponent.favoritesProvider.get(),
      viewModelComponent.profilesUseCase(),
      singletonComponent.createProfileSource(),
      singletonComponent.profileProviderHolder.get(),
      singletonComponent.airshipProvider.get(),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.mobCoreSettings.get(),
      viewModelComponent.menuFormatter(),
      singletonComponent.menuConfigProvider.get(),
      singletonComponent.inboxProvider.get()
    ) as T
    48 -> BriroNoViewModel(
      singletonComponent.resourcesProvider.get(),
      viewModelComponent.briroNoUseCase(),
      singletonComponent.createProfileSource(),
      singletonComponent.unitConverter.get(),
      singletonComponent.userSessionProvider.get(),
      singletonComponent.analyticsProvider.get()
    ) as T
    49 -> OperatorFilterBottomSheetViewModel(viewModelComponent.navigationUseCase()) as T
    // OperatorUseCase 0 and 1 share a class, and index 51 passes the same pair in the same order.
    // Swapping them compiles without complaint.
    50 -> OperatorFilterViewModel(
      viewModelComponent.navigationUseCase(),
      viewModelComponent.operatorListUseCase(),
      viewModelComponent.operatorFilterUseCase(),
      OperatorUseCase(viewModelComponent.component.operatorServiceProvider.get(), 0),
      OperatorUseCase(viewModelComponent.component.operatorServiceProvider.get(), 1)
    ) as T
    // This name is fully qualified because index 50 uses the imported OperatorFilterViewModel from
    // the features.filter.operator package. The short name would resolve to that class, whose
    // parameters differ from the ones passed here.
    51 -> com.bravara.lib.mobile_ui.filter.operator.OperatorFilterViewModel(
      singletonComponent.operatorFilterStore(),
      singletonComponent.operatorSelectionUseCase(),
      OperatorUseCase(viewModelComponent.component.operatorServiceProvider.get(), 0),
      OperatorUseCase(viewModelComponent.component.operatorServiceProvider.get(), 1),
      singletonComponent.analyticsProvider.get()
    ) as T
    52 -> OperatorSupportViewModel(singletonComponent.operatorSupportServiceProvider.get()) as T
    53 -> OrderFlowAddressDataViewModel(
      viewModelComponent.orderAddressUseCase(),
      viewModelComponent.orderAddressValidationUseCase(),
      AddressUseCase(viewModelComponent.component.addressServiceProvider.get(), 1),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.analyticsProvider.get(),
      AddressLookupUseCase(viewModelComponent.component.addressLookupServiceProvider.get(), 0),
      AddressLookupUseCase(viewModelComponent.component.addressLookupServiceProvider.get(), 1),
      ProvidersModule.provideGson(AppComponent2.gsonModule(singletonComponent))
    ) as T
    54 -> OrderFlowCreditCardDataViewModel(
      OrderFlowUseCase(viewModelComponent.component.creditCardServiceProvider.get(), 7),
      viewModelComponent.orderCreditCardUseCase(),
      viewModelComponent.profileUseCase(),
      viewModelComponent.orderPaymentUseCase(),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.resourcesProvider.get()
    ) as T
    55 -> OrderFlowEnterSepaViewModel(
      viewModelComponent.orderSepaUseCase(),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.resourcesProvider.get(),
      viewModelComponent.userStateUseCase()
    ) as T
    56 -> OrderFlowPaymentMethodSelectionViewModel(
      AppComponent3.viewModelStoreOwner(viewModelComponent),
      ProvidersModule.provideGson(AppComponent2.gsonModule(singletonComponent))
    ) as T
    // The partner service here comes straight from the singleton component, not from
    // viewModelComponent.component as in indexes 19, 35, 60 and 86.
    57 -> OrderFlowSharedViewModel(singletonComponent.orderStateProvider.get(),
      viewModelComponent.themeUseCase(), singletonComponent.partnerServiceProvider.get()) as T
    58 -> OrderFlowSummaryViewModel(
      viewModelComponent.orderSummaryUseCase(),
      viewModelComponent.orderSubmitUseCase(),
      viewModelComponent.userStateUseCase(),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.unitConverter.get(),
      singletonComponent.userSessionProvider.get(),
      viewModelComponent.profileUseCase(),
      singletonComponent.orderSummaryProvider.get()
    ) as T
    59 -> OrderFlowUserDataViewModel(
      viewModelComponent.orderUserDataUseCase(),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.resourcesProvider.get()
    ) as T
    // PaymentUseCase takes 1 here, as in index 28, while indexes 85 and 92 use 0. Holder with 1 is
    // also the first Holder in index 86.
    60 -> PaymentMethodSelectionViewModel(AppComponent3.viewModelStoreOwner(viewModelComponent),
      PaymentUseCase(viewModelComponent.component.paymentServiceProvider.get(), 1),
      Holder(viewModelComponent.component.partnerServiceProvider.get(), 1)
    ) as T
    61 -> PermissionsDetailsViewModel(AppComponent3.viewModelStoreOwner(viewModelComponent),
      singletonComponent.resourcesProvider.get()) as T
    62 -> {
      singletonComponent.miscHelpers
      PermissionsFragmentViewModel(MiscHelpers(13)) as T
    }
    // PermissionUseCase 1 and 3 share a class. Here they come right after permissionsUseCase(). In
    // index 64, permissionsUseCase() sits between them, so copying an argument list from one
    // branch to the other puts them in the wrong places.
    63 -> PermissionsMainScreenViewModel(
      viewModelComponent.permissionsUseCase(),
      PermissionUseCase(viewModelComponent.component.permissionServiceProvider.get(), 1),
      PermissionUseCase(viewModelComponent.component.permissionServiceProvider.get(), 3),
      viewModelComponent.permissionsMainUseCase()
    ) as T
    // Here permissionsUseCase() separates PermissionUseCase 1 from PermissionUseCase 3. Index 63
    // places both of them after it.
    64 -> PermissionsSettingsViewModel(
      PermissionUseCase(viewModelComponent.component.permissionServiceProvider.get(), 1),
      viewModelComponent.permissionsUseCase(),
      PermissionUseCase(viewModelComponent.component.permissionServiceProvider.get(), 3),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.analyticsProvider.get()
    ) as T
    65 -> PermissionsViewModel(viewModelComponent.navigationUseCase()) as T
    66 -> PointsOfInterestViewModelV2(viewModelComponent.pointsOfInterestUseCase(),
      AppComponent3.viewModelStoreOwner(viewModelComponent)) as T
    67 -> PointsOfInterestViewModel(viewModelComponent.pointsOfInterestFeatureUseCase()) as T
    // ThemeSource over prineNoSource() with argument 0 is built twice: once inside the
    // ThemeUseCase and once on its own. The two are separate objects. The ThemeUseCase is composed
    // the same way as in index 35. This view model also takes two profile use cases:
    // viewModelComponent.profileUseCase() and ProfileUseCase with 0.
    68 -> ProfileViewModel(
      singletonComponent.profileProviderHolder.get(),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.unitConverter.get(),
      singletonComponent.userSessionProvider.get(),
      singletonComponent.mobCoreSettings.get(),
      viewModelComponent.userStateUseCase(),
      FilterUseCase(viewModelComponent.component.filterServiceProvider.get(), 2),
      viewModelComponent.profileUserDataUseCase(),
      VehicleUseCase(viewModelComponent.component.vehicleServiceProvider.get(), 0),
      viewModelComponent.profileInvoiceUseCase(),
      viewModelComponent.permissionsUseCase(),
      PermissionUseCase(viewModelComponent.component.permissionServiceProvider.get(), 0),
      ThemeUseCase(
        ThemeSource(viewModelComponent.prineNoSource(), 0),
        ThemeSource(viewModelComponent.prineNoSource(), 1),
        ThemeSource(viewModelComponent.prineNoSource(), 2)
      ),
      viewModelComponent.profileThemeSource(),
      ThemeSource(viewModelComponent.prineNoSource(), 0),
      viewModelComponent.profileVehicleUseCase(),
      viewModelComponent.profileUseCase(),
      singletonComponent.favoritesProvider.get(),
      viewModelComponent.profilesUseCase(),
      ProfileUseCase(viewModelComponent.component.profileProviderHolder.get(), 0),
      viewModelComponent.profileContractsUseCase(),
      viewModelComponent.uiStateHelper(),
      viewModelComponent.navigationUseCase()
    ) as T
    69 -> QRScannerViewModel(AppComponent3.viewModelStoreOwner(viewModelComponent),
      viewModelComponent.qrScannerUseCase()) as T
    70 -> RecommendationViewModel(
      singletonComponent.profileProviderHolder.get(),
      singletonComponent.recommendationStateProvider.get(),
      singletonComponent.mapStateProvider.get(),
      singletonComponent.lifecycleOwner(),
      singletonComponent.routeRepositoryProvider.get(),
      AppComponent3.viewModelStoreOwner(viewModelComponent),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.mapSettingsProvider.get()
    ) as T
    71 -> RedeemVoucherViewModel(
      AppComponent3.viewModelStoreOwner(viewModelComponent),
      viewModelComponent.redeemVoucherUseCase(),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.resourcesProvider.get()
    ) as T
    72 -> ReusableComponentsFragmentViewModel(viewModelComponent.navigationUseCase()) as T
    73 -> ReusableComponentsViewModel(viewModelComponent.reusableComponentsUseCase(),
      singletonComponent.analyticsProvider.get()) as T
    // CommonUseCase wraps the view-model component's station finder. The second argument reads the
    // singleton component's station finder.
    74 -> RoutePlanningViewModel(
      singletonComponent.routePlannerProvider.get(),
      singletonComponent.stationFinderProvider.get(),
      CommonUseCase(viewModelComponent.component.stationFinderProvider.get()),
      singletonComponent.unitConverter.get(),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.userSessionProvider.get(),
      singletonComponent.mobCoreSettings.get(),
      viewModelComponent.navigationUseCase()
    ) as T
    75 -> RouteViewModel(
      singletonComponent.locationUseCase(),
      singletonComponent.searchResultsProvider.get(),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.routeRepositoryProvider.get(),
      singletonComponent.operatorSupportServiceProvider.get(),
      singletonComponent.mapSettingsProvider.get()
    ) as T
    // The DeepLinkResolver here is built from the device-info provider's value. Index 36 uses the
    // constructor with no arguments, so the two view models get resolvers built differently.
    76 -> SettingsDeviceIdentifierViewModel(
      DeepLinkResolver(viewModelComponent.component.deviceInfoProvider.get()),
      singletonComponent.deviceIdentifierProvider.get(),
      singletonComponent.appEventsProvider.get(),
      singletonComponent.debugSettingsProvider.get()
    ) as T
    // The first three SettingsAccessor objects wrap the view-model component's settings service.
    // The fourth, with argument 3, wraps the singleton component's service. The accessors share
    // one class, and so do the three readers (3, 4, 5). Reordering within either group still
    // compiles and changes which object fills each parameter.
    77 -> SettingsOverviewViewModel(
      SettingsAccessor(viewModelComponent.component.settingsServiceProvider.get(), 0),
      SettingsAccessor(viewModelComponent.component.settingsServiceProvider.get(), 1),
      SettingsAccessor(viewModelComponent.component.settingsServiceProvider.get(), 2),
      SettingsAccessor(singletonComponent.settingsServiceProvider.get(), 3),
      SettingsValueReader(viewModelComponent.component.settingsServiceProvider.get(), 3),
      SettingsValueReader(viewModelComponent.component.settingsServiceProvider.get(), 4),
      SettingsValueReader(viewModelComponent.component.settingsServiceProvider.get(), 5),
      singletonComponent.analyticsProvider.get(),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.mobCoreSettings.get(),
      DataSource2(viewModelComponent.component.searchHistoryServiceProvider.get(), 1),
      singletonComponent.debugSettingsProvider.get()
    ) as T
    // The delegate's settings service and app preferences both come from
    // viewModelComponent.component. The reader takes 2, while index 77 uses 3, 4 and 5 and index
    // 81 uses 3 and 0.
    78 -> SettingsThemeViewModel(
      ThemeSettingsDelegate(viewModelComponent.component.settingsServiceProvider.get(),
        viewModelComponent.component.appPreferencesProvider.get()
      ),
      SettingsValueReader(viewModelComponent.component.settingsServiceProvider.get(), 2)
    ) as T
    // It takes no dependencies, but like every branch it still returns a new instance on each
    // call.
    79 -> SettingsViewModel() as T
    80 -> StartChargingActivityViewModel(viewModelComponent.navigationUseCase()) as T
    // This call has two ChargingSessionUseCase objects (1, then 4) and two SettingsValueReader
    // objects (3, then 0). Within each pair both have the same class, so a swap still compiles and
    // only changes which parameter each one fills. The store owner is read as a property here, not
    // through AppComponent3.viewModelStoreOwner.
    81 -> StartChargingViewModel(
      ChargingSessionUseCase(viewModelComponent.component.chargingSessionServiceProvider.get(), 1),
      ChargingSessionUseCase(viewModelComponent.component.chargingSessionServiceProvider.get(), 4),
      singletonComponent.resourcesProvider.get(),
      viewModelComponent.viewModelStoreOwner,
      singletonComponent.analyticsProvider.get(),
      SettingsValueReader(viewModelComponent.component.settingsServiceProvider.get(), 3),
      SettingsValueReader(viewModelComponent.component.settingsServiceProvider.get(), 0),
      singletonComponent.mobCoreSettings.get(),
      singletonComponent.unitConverter.get(),
      singletonComponent.userSessionProvider.get(),
      viewModelComponent.featureToggleUseCase(),
      viewModelComponent.navigationUseCase()
    ) as T
    // Like indexes 81, 84, 85 and 86, this reads viewModelStoreOwner as a property of the
    // view-model component. The other branches call
    // AppComponent3.viewModelStoreOwner(viewModelComponent).
    82 -> StreetSelectionViewModel(viewModelComponent.viewModelStoreOwner) as T
    // The ProfileListLoader takes all four of its services from viewModelComponent.component.
    // ProfileUseCase here takes 1, while other branches use 0 or 7.
    83 -> SwitchProfileViewModel(
      viewModelComponent.navigationUseCase(),
      ProfileListLoader(
        viewModelComponent.component.profileProviderHolder.get(),
        viewModelComponent.component.vehicleServiceProvider.get(),
        viewModelComponent.component.accountsServiceProvider.get(),
        viewModelComponent.component.appPreferencesProvider.get()
      ),
      ProfileUseCase(viewModelComponent.component.profileProviderHolder.get(), 1),
      singletonComponent.resourcesProvider.get()
    ) as T
    84 -> TariffComparisonViewModel(viewModelComponent.viewModelStoreOwner) as T
    // Eight of these arguments are built per call from services of viewModelComponent.component.
    // TariffUseCase appears twice, 3 near the top and 1 near the end. Both share a class, so their
    // positions must not be swapped.
    85 -> TariffDetailsViewModel(
      viewModelComponent.viewModelStoreOwner,
      singletonComponent.resourcesProvider.get(),
      viewModelComponent.userStateUseCase(),
      singletonComponent.unitConverter.get(),
      singletonComponent.userSessionProvider.get(),
      TariffUseCase(viewModelComponent.component.tariffsServiceProvider.get(), 3),
      TariffDetails(viewModelComponent.component.tariffsServiceProvider.get()),
      singletonComponent.tariffDetailsStateProvider.get(),
      singletonComponent.createProfileSource(),
      ZendaVoUseCase(viewModelComponent.component.zendaVoServiceProvider.get(), 2),
      PaymentUseCase(viewModelComponent.component.paymentServiceProvider.get(), 0),
      WalletDataSource(viewModelComponent.component.walletServiceProvider.get(), 0),
      ContractsUseCase(viewModelComponent.component.contractsServiceProvider.get(), 1),
      CommonUseCase(viewModelComponent.component.joinCodeServiceProvider.get()),
      singletonComponent.analyticsProvider.get(),
      TariffUseCase(viewModelComponent.component.tariffsServiceProvider.get(), 1),
      viewModelComponent.featureToggleUseCase()
    ) as T
    // Each pair has the same class: TariffUseCase 3 then 2, and Holder 1 then 0. A swap compiles
    // and changes which object each parameter receives. ProfileUseCase uses argument 0 here, as in
    // index 68.
    86 -> TariffOverviewViewModel(
      singletonComponent.resourcesProvider.get(),
      singletonComponent.profileProviderHolder.get(),
      viewModelComponent.viewModelStoreOwner,
      TariffUseCase(viewModelComponent.component.tariffsServiceProvider.get(), 3),
      TariffUseCase(viewModelComponent.component.tariffsServiceProvider.get(), 2),
      Holder(viewModelComponent.component.partnerServiceProvider.get(), 1),
      Holder(viewModelComponent.component.partnerServiceProvider.get(), 0),
      singletonComponent.analyticsProvider.get(),
      viewModelComponent.profilesUseCase(),
      ProfileUseCase(viewModelComponent.component.profileProviderHolder.get(), 0),
      singletonComponent.chargingStatusProvider.get(),
      singletonComponent.unitConverter.get(),
      singletonComponent.userSessionProvider.get()
    ) as T
    87 -> TariffViewModel(
      viewModelComponent.navigationUseCase(),
      singletonComponent.tariffFormatter(),
      singletonComponent.remoteConfigProvider.get(),
      singletonComponent.analyticsProvider.get()
    ) as T
    88 -> TermsOfUseViewModel() as T
    89 -> TrackingServicesMainViewModel(singletonComponent.mobCoreSettings.get(),
      singletonComponent.trackingConsentProvider.get()) as T
    90 -> TransactionsViewModel(
      singletonComponent.userSessionProvider.get(),
      singletonComponent.unitConverter.get(),
      InvoiceUseCase(viewModelComponent.component.invoiceServiceProvider.get(), 0)
    ) as T
    91 -> UserDataViewModel(
      singletonComponent.resourcesProvider.get(),
      UserDataUseCase(viewModelComponent.component.userDataServiceProvider.get(), 3),
      singletonComponent.analyticsProvider.get()
    ) as T
    // WalletDataSource takes 1 here, while index 85 builds it from the same service with 0.
    92 -> VoucherOverviewViewModel(
      singletonComponent.profileProviderHolder.get(),
      PaymentUseCase(viewModelComponent.component.paymentServiceProvider.get(), 0),
      WalletDataSource(viewModelComponent.component.walletServiceProvider.get(), 1),
      singletonComponent.unitConverter.get(),
      singletonComponent.resourcesProvider.get(),
      singletonComponent.userSessionProvider.get(),
      viewModelComponent.featureToggleUseCase()
    ) as T
    93 -> VouchersAndCreditViewModel(viewModelComponent.navigationUseCase()) as T
    else -> throw AssertionError(providerIndex)
  }
}

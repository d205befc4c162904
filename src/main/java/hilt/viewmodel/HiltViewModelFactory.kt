/*
 * Creates view models on request, choosing one of three construction paths by the integer mode
 * fixed when the factory is built. In mode 0 it builds an AppComponent3 from a component builder,
 * looks the requested class up by its fully qualified name in a map of providers, and ties a fresh
 * ViewModelLifecycle to the result. In mode 1 it reaches the application component through the
 * host activity and returns a ServiceViewModel whatever class was asked for. In every other mode
 * it picks the first matching entry from an array of Initializers. The mode and dependency are set
 * once per instance and read on every create call, so the dependency's runtime type must match the
 * mode or create fails with a ClassCastException.
 */
package hilt.viewmodel

import activity.HostActivity
import androidx.lifecycle.f1_2
import androidx.lifecycle.l1_2
import androidx.lifecycle.o1_2
import com.google.common.collect.ImmutableMap
import components.ViewModelComponentBuilder
import context.ContextUtils
import creation.Initializer
import creation.Owner
import entrypoint.EntryPointResolver
import app.filter.ui.AppComponent
import app.injection.AppComponent3
import injection.RetainedComponent
import java.io.Closeable
import kotlin.jvm.internal.k0_2
import provider.ChargingLocationRepositoryProvider
import service.AppEntryPoint
import service.ServiceViewModel
import state.ExtrasHolder

/**
 * View model factory working in one of three modes: 0 resolves @HiltViewModel classes through the
 * component's provider map, 1 creates a [ServiceViewModel], any other mode uses the given [Initializer]s.
 */
class HiltViewModelFactory : o1_2 {
    /**
     * Selects the branch in create: 0 and 1 have their own paths, and every other value, including
     * the 2 set by the array constructor, falls through to the initializer search.
     */
    @JvmField
    val mode: Int

    /**
     * Holds a different type depending on mode: a ViewModelComponentBuilder for 0, a HostActivity
     * for 1, an Array of Initializer for anything else. Nothing checks this at construction; a
     * mismatch only shows up as a ClassCastException on the first create call.
     */
    @JvmField
    val dependency: Any?

    constructor(dependency: Any?, mode: Int) {
        // Any mode value is accepted here; passing something other than 0 or 1 makes create treat
        // dependency as an Initializer array.
        this.mode = mode
        this.dependency = dependency
    }

    /**
     * Shortcut for the initializer path; the array is stored as is, and create copies it on every
     * call rather than here.
     */
    constructor(initializers: Array<Initializer>) {
        // 2 is just a value outside 0 and 1, so create takes its else branch.
        this.mode = 2
        this.dependency = initializers
    }

    /**
     * Every branch ends in a cast to T that the JVM cannot check because of erasure, so a wrong
     * type only fails later where the caller uses the result as its concrete class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : l1_2> create(modelClass: Class<T>, extras: Owner): T {
        // Each call builds its object graph from scratch; nothing produced here is cached between
        // calls, so two calls for the same class yield two separate instances.
        return when (mode) {
            // Mode 0 needs dependency to be a ViewModelComponentBuilder whose appComponent and
            // retainedComponent are an AppComponent and a RetainedComponent.
            0 -> {
                // A new lifecycle per created view model; it is handed to the view model through
                // the closeable registered at the end of this branch.
                val lifecycle = ViewModelLifecycle()
                // Cast fails with ClassCastException if the factory was built with mode 0 but a
                // different dependency.
                val builder = dependency as ViewModelComponentBuilder
                // The value obtained from extras by f1_2.c is passed into the component
                // constructor below, so it is computed before any provider lookup.
                val savedStateHandle = f1_2.c(extras)
                // The component is built for this single request, combining the application-wide
                // and retained components with the value just taken from extras.
                val viewModelFactory = AppComponent3(
                    builder.appComponent as AppComponent,
                    builder.retainedComponent as RetainedComponent,
                    savedStateHandle
                )
                // The resolved entry point is cast twice, so the object returned must be an
                // AppComponent3; the provider fields read in the map below come from it.
                val entryPoint = EntryPointResolver.resolve(viewModelFactory, ViewModelMapEntryPoint::class.java) as ViewModelMapEntryPoint as AppComponent3
                // Keys are fully qualified class names, and the lookup uses modelClass.name, so a
                // class resolves only if its exact binary name is listed; for example, requesting
                // the class named by the MainViewModel key returns mainViewModelProvider, while an
                // unlisted class yields null and fails at the checkNotNull further down. Guava's
                // build rejects duplicate keys with an IllegalArgumentException, so the two
                // OperatorFilterViewModel entries only coexist because their packages differ. The
                // 94 is a sizing hint only and does not limit or fix the entry count. The whole
                // map is rebuilt on every call.
                val viewModelProvider = ImmutableMap.builderWithExpectedSize<String, ChargingLocationRepositoryProvider>(94)
                    .put("com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoViewModel", entryPoint.activateZendaVoViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata.AddressDataViewModel", entryPoint.addressDataViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel", entryPoint.addressSearchViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.orderflow.ui.advantagetariff.AdvantageTariffScreenViewModel", entryPoint.advantageTariffScreenViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.airship.base.AirshipBaseViewModel", entryPoint.airshipBaseViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.commonsui.theme.AppThemeViewModel", entryPoint.appThemeViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.auth.components.askforprofilecreation.AskForProfileCreationViewModel", entryPoint.askForProfileCreationViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.auth.components.askforinfo.AskForUserDataViewModel", entryPoint.askForUserDataViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.autocharge.screen.plugin.AutoChargePlugInViewModel", entryPoint.autoChargePlugInViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.autocharge.screen.plugremoval.AutoChargePlugRemovalViewModel", entryPoint.autoChargePlugRemovalViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.autocharge.screen.pairing.AutoChargeStartPairingViewModel", entryPoint.autoChargeStartPairingViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel", entryPoint.carDetailViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.carselection.CarSelectionViewModel", entryPoint.carSelectionViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel", entryPoint.zendaVoAndAutoChargeViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelViewModel", entryPoint.zalriRelViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.auth.components.chargingcards.voucher.ZendaVoVoucherViewModel", entryPoint.zendaVoVoucherViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryViewModel", entryPoint.chargingHistoryViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel", entryPoint.chargingLocationDetailViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingLocationGalleryViewModel", entryPoint.chargingLocationGalleryViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel", entryPoint.sellaTorOverlayViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.sellator.tooltip.SellaTorTooltipViewModel", entryPoint.sellaTorTooltipViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.sellator.map.SellaTorViewModel", entryPoint.sellaTorViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel", entryPoint.gardaTraViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.sellator.chargingflow.chargingpointoverview.ChargingPointOverviewViewModel2", entryPoint.chargingPointOverviewViewModel2Provider)
                    .put("com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewViewModel", entryPoint.ixvaVelOverviewViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsViewModel", entryPoint.chargingStationDetailsViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingStationGalleryViewModel", entryPoint.chargingStationGalleryViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.onboarding.optin.dataservices.DataServicesViewModel", entryPoint.dataServicesViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.overview.DatabankOverviewViewModel", entryPoint.databankOverviewViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.debug.DebugBottomSheetViewModel", entryPoint.debugBottomSheetViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.userprofile.deletion.DeleteProfileViewModel", entryPoint.deleteProfileViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.creditcard.EnterCreditCardViewModel", entryPoint.enterCreditCardViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.entersepa.EnterSepaViewModel", entryPoint.enterSepaViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.faq.FaqViewModel", entryPoint.faqViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.filter.FilterViewModel", entryPoint.filterViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.finder.FinderViewModel", entryPoint.finderViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.helpbot.HelpBotViewModel", entryPoint.helpBotViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.invoice.presentation.InvoiceBaseViewModel", entryPoint.invoiceBaseViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.invoice.presentation.overview.InvoiceOverviewViewModel", entryPoint.invoiceOverviewViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.invoice.presentation.invoices.InvoicesViewModel", entryPoint.invoicesViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.orderflow.ui.joincode.JoinCodeViewModel", entryPoint.joinCodeViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.sellator.bottomsheet.legend.LegendViewModel", entryPoint.legendViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.geolocation.LocationPermissionBoxViewModel", entryPoint.locationPermissionBoxViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel", entryPoint.locationPreviewViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.userprofile.logindata.LoginDataViewModel", entryPoint.loginDataViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.main.MainViewModel", entryPoint.mainViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.sellator.bottomsheet.MapBottomSheetScaffoldViewModel", entryPoint.mapBottomSheetScaffoldViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.main.MenuViewModel", entryPoint.menuViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.userprofile.presentation.brirono.BriroNoViewModel", entryPoint.briroNoViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterBottomSheetViewModel", entryPoint.operatorFilterBottomSheetViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterViewModel", entryPoint.featuresOperatorFilterViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.filter.operator.OperatorFilterViewModel", entryPoint.operatorFilterViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.commons.operatorsupport.OperatorSupportViewModel", entryPoint.operatorSupportViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata.OrderFlowAddressDataViewModel", entryPoint.orderFlowAddressDataViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.orderflow.ui.creditcarddata.OrderFlowCreditCardDataViewModel", entryPoint.orderFlowCreditCardDataViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.orderflow.ui.entersepa.OrderFlowEnterSepaViewModel", entryPoint.orderFlowEnterSepaViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection.OrderFlowPaymentMethodSelectionViewModel", entryPoint.orderFlowPaymentMethodSelectionViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel", entryPoint.orderFlowSharedViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.orderflow.ui.summary.OrderFlowSummaryViewModel", entryPoint.orderFlowSummaryViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.orderflow.ui.enteruserdata.OrderFlowUserDataViewModel", entryPoint.orderFlowUserDataViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.PaymentMethodSelectionViewModel", entryPoint.paymentMethodSelectionViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.user.permissions.presentation.detailscreen.PermissionsDetailsViewModel", entryPoint.permissionsDetailsViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.user.permissions.PermissionsFragmentViewModel", entryPoint.permissionsFragmentViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenViewModel", entryPoint.permissionsMainScreenViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen.PermissionsSettingsViewModel", entryPoint.permissionsSettingsViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.user.permissions.PermissionsViewModel", entryPoint.permissionsViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModelV2", entryPoint.pointsOfInterestViewModelV2Provider)
                    .put("com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModel", entryPoint.pointsOfInterestViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel", entryPoint.profileViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.qrcodescanner.QRScannerViewModel", entryPoint.qrScannerViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.sellator.recommendation.RecommendationViewModel", entryPoint.recommendationViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.redeemvoucher.RedeemVoucherViewModel", entryPoint.redeemVoucherViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.debug.components.presentation.ReusableComponentsFragmentViewModel", entryPoint.reusableComponentsFragmentViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.debug.components.presentation.ReusableComponentsViewModel", entryPoint.reusableComponentsViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.finder.routeplanning.RoutePlanningViewModel", entryPoint.routePlanningViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.sellator.route.RouteViewModel", entryPoint.routeViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.settings.presentation.deviceidentifier.SettingsDeviceIdentifierViewModel", entryPoint.settingsDeviceIdentifierViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.settings.presentation.overview.SettingsOverviewViewModel", entryPoint.settingsOverviewViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.settings.presentation.theme.SettingsThemeViewModel", entryPoint.settingsThemeViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.settings.SettingsViewModel", entryPoint.settingsViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.startcharging.StartChargingActivityViewModel", entryPoint.startChargingActivityViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel", entryPoint.startChargingViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.streetselection.StreetSelectionViewModel", entryPoint.streetSelectionViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.userprofile.switchprofile.SwitchProfileViewModel", entryPoint.switchProfileViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.tariff.presentation.tariffcomparison.TariffComparisonViewModel", entryPoint.tariffComparisonViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel", entryPoint.tariffDetailsViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel", entryPoint.tariffOverviewViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.tariff.TariffViewModel", entryPoint.tariffViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.onboarding.termsofuse.TermsOfUseViewModel", entryPoint.termsOfUseViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.onboarding.optin.main.TrackingServicesMainViewModel", entryPoint.trackingServicesMainViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.invoice.presentation.transactions.TransactionsViewModel", entryPoint.transactionsViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.userdata.UserDataViewModel", entryPoint.userDataViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherOverviewViewModel", entryPoint.voucherOverviewViewModelProvider)
                    .put("com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.VouchersAndCreditViewModel", entryPoint.vouchersAndCreditViewModelProvider)
                    .build()
                    .get(modelClass.name)
                // The callback is optional in the extras; when present it is meant to receive an
                // assisted factory, and its presence is checked against the assisted map lookup
                // below.
                val creationCallback = extras.get(HiltCreationKeys.creationCallbackKey) as Function1<Any, Any?>?
                EntryPointResolver.resolve(viewModelFactory, ViewModelMapEntryPoint::class.java) as ViewModelMapEntryPoint as AppComponent3
                // No assisted factories are bound
                val assistedFactory: Any? = ImmutableMap.of<Class<*>, Any>().get(modelClass)

                // Assigned exactly once in either branch below before being used for the closeable
                // registration.
                val viewModel: l1_2
                // A class without an assisted factory must come from the provider map and must not
                // carry a creation callback.
                if (assistedFactory == null) {
                    // check throws IllegalStateException, so a caller that supplied a callback for
                    // a class without an assisted factory fails here before any instance is made.
                    check(creationCallback == null) { "Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel." }
                    // checkNotNull throws IllegalStateException when the class name was not in the
                    // map; otherwise the provider's get supplies the instance, which must be an
                    // l1_2.
                    viewModel = checkNotNull(viewModelProvider) {
                        "Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found."
                    }.get() as l1_2
                } else {
                    if (viewModelProvider != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    viewModel = checkNotNull(creationCallback) {
                        "Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras."
                    }.invoke(assistedFactory) as l1_2
                }
                // Registers a closeable on the new view model whose close calls
                // lifecycle.onCleared, linking the lifecycle created at the top of this branch to
                // this view model's own clearing; it is added after creation because the instance
                // does not exist earlier.
                viewModel.addCloseable(Closeable { lifecycle.onCleared() })
                // Unchecked: the instance comes from the name-keyed map, so this relies on the map
                // entry for modelClass.name producing an object of that class.
                viewModel as T
            }
            // Mode 1 needs dependency to be a HostActivity; the requested modelClass is not
            // consulted in this branch.
            1 -> {
                // A new holder per call carries the creation extras into the ServiceViewModel.
                val extrasHolder = ExtrasHolder()
                // Set before extras so that the holder records both the flag and the value from
                // the same extras argument.
                extrasHolder.hasExtras = extras != null
                extrasHolder.extras = extras
                // Going through the activity's applicationContext lets
                // ContextUtils.findApplication locate the Application that serves as the entry
                // point source.
                val application = ContextUtils.findApplication((dependency as HostActivity).applicationContext)
                // The application's entry point must be an AppComponent; its appComponent field is
                // the graph the retained component is built from.
                val appComponent = (EntryPointResolver.resolve(application, AppEntryPoint::class.java) as AppEntryPoint as AppComponent).appComponent
                // A new RetainedComponent is created for every ServiceViewModel, so separate
                // create calls do not share one.
                val retainedComponent = RetainedComponent(appComponent)
                // Returned for any requested class; if T is not compatible with ServiceViewModel,
                // the mismatch surfaces only where the caller uses the result.
                ServiceViewModel(retainedComponent, extrasHolder) as T
            }
            else -> {
                // The value returned by k0_2.a for the requested class is what each Initializer's
                // modelClass is compared against below.
                val modelKClass = k0_2.a(modelClass)
                // The search runs over a copy, so the array held in dependency is read but never
                // changed by create.
                val initializers = (dependency as Array<Initializer>).copyOf()
                // Order matters: the first initializer whose modelClass equals the key wins, so
                // with entries [A, B, A] a request for A runs only the first A. The null chain
                // makes viewModel null when no entry matches or the matching entry's initializer
                // is null, and requireNotNull then throws IllegalArgumentException; an initializer
                // returning a non-l1_2 object fails the cast here with ClassCastException.
                val viewModel = initializers.firstOrNull { it.modelClass == modelKClass }?.initializer?.invoke(extras) as l1_2?
                requireNotNull(viewModel) { "No initializer set for given class ${modelKClass.b()}" } as T
            }
        }
    }
}

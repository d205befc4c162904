/*
 * Holds the activity-level object graph. Its feature methods build objects such as ProfileActions,
 * DelegateHolder, ThemeUseCase and ThemeSyncTask from providers owned by the parent AppComponent2.
 * Its view model methods give Hilt a fixed set of view model class names and a builder for view
 * model components. These methods construct fresh objects on each call rather than caching them;
 * the only value kept per instance is the lazily created IO coroutine scope.
 * getHiltInternalFactoryFactory joins the two view model methods, and FeatureComponent delegates
 * to that same method for fragments.
 */
package app.injection;

import com.google.common.collect.ImmutableMap;

import android.app.Activity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Map;

import app.booking.ProfileActions;

import app.checkout2.ProfileSyncManager;

import app.bridge.DelegateHolder;

import app.config2.RemoteConfig;

import app.repository.DelegatingDataSource;

import app.settings.theme.ThemeSettingsDelegate;

import app.profile2.ProfileMapper;

import theme.ThemeUseCase;

import app.settings.ThemeSyncTask;

import settingsdelegate.SettingsDelegate;


/**
 * Activity-level component: keeps the parent and the retained component it was constructed with,
 * plus one scope provider, and takes on the feature and Hilt entry-point interfaces through
 * AppComponentBase.
 */
public final class AppComponent extends AppComponentBase {
   /**
    * Source of every shared dependency read here. Each feature method casts a parent provider's
    * result to the needed type, so a provider that yields another type fails with
    * ClassCastException at that call.
    */
   public final AppComponent2 parent;
   /**
    * Read only by getViewModelComponentBuilder; the feature methods never touch it.
    */
   public final ServiceComponent serviceComponent;
   /**
    * DoubleCheck creates the scope on the first get() and returns that same scope on every later
    * get(), so all users of this component share one scope.
    */
   public final Provider<Object> scopeProvider;
   public final AppComponent selfComponent = this;

   public AppComponent(AppComponent2 parent, ServiceComponent serviceComponent, Activity activity) {
      this.parent = parent;
      this.serviceComponent = serviceComponent;
      // Passing this selects the id 0 branch, so ScopeProvider.get() builds a CoroutineScope on
      // Dispatchers.IO; the provider is passed through DoubleCheck.provider before being stored.
      this.scopeProvider = DoubleCheck.provider(new ScopeProvider(this));
   }

   /**
    * Builds a new ProfileActions on every call. Whether the ProfileSyncManager is shared across
    * calls depends on the parent's provider, not on this method.
    */
   public final ProfileActions profileActions() {
      // The constant 5 is passed unchanged as ProfileActions' second constructor argument.
      return new ProfileActions((ProfileSyncManager)this.parent.profileProviderHolder.get(), 5);
   }

   /**
    * A new DelegateHolder per call, each wrapping whatever RemoteConfig the parent's provider
    * returns at that moment.
    */
   public final DelegateHolder delegateHolder() {
      return new DelegateHolder((RemoteConfig)this.parent.remoteConfigProvider.get());
   }

   /**
    * Rebuilds the whole map on every call, including each call made through
    * getHiltInternalFactoryFactory, so nothing is cached between requests.
    */
   @Override
   public final Map<Class<?>, Boolean> getViewModelKeys() {
      // Keys are fully qualified class names, and every value is true. The expected size of 94 is
      // only a capacity hint and need not equal the number of entries. build() rejects duplicate
      // keys with IllegalArgumentException, so adding a name already present fails on the first
      // call. Two classes with the same simple name in different packages are distinct keys, such
      // as the two OperatorFilterViewModel entries.
      ImmutableMap viewModelKeys =
         ImmutableMap.builderWithExpectedSize(94)
            .put("com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata.AddressDataViewModel", true)
            .put("com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel", true)
            .put("com.bravara.lib.mobile_ui.orderflow.ui.advantagetariff.AdvantageTariffScreenViewModel", true)
            .put("com.bravara.lib.mobile_ui.airship.base.AirshipBaseViewModel", true)
            .put("com.bravara.lib.mobile_ui.commonsui.theme.AppThemeViewModel", true)
            .put("com.bravara.lib.mobile_ui.auth.components.askforprofilecreation.AskForProfileCreationViewModel", true)
            .put("com.bravara.lib.mobile_ui.autocharge.screen.plugin.AutoChargePlugInViewModel", true)
            .put("com.bravara.lib.mobile_ui.autocharge.screen.plugremoval.AutoChargePlugRemovalViewModel", true)
            .put("com.bravara.lib.mobile_ui.autocharge.screen.pairing.AutoChargeStartPairingViewModel", true)
            .put("com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel", true)
            .put("com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.carselection.CarSelectionViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel", true)
            .put("com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelViewModel", true)
            .put("com.bravara.lib.mobile_ui.auth.components.chargingcards.voucher.ZendaVoVoucherViewModel", true)
            .put("com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingLocationGalleryViewModel", true)
            .put("com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel", true)
            .put("com.bravara.lib.mobile_ui.sellator.tooltip.SellaTorTooltipViewModel", true)
            .put("com.bravara.lib.mobile_ui.sellator.map.SellaTorViewModel", true)
            .put("com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel", true)
            .put("com.bravara.lib.mobile_ui.sellator.chargingflow.chargingpointoverview.ChargingPointOverviewViewModel2", true)
            .put("com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingStationGalleryViewModel", true)
            .put("com.bravara.lib.mobile_ui.onboarding.optin.dataservices.DataServicesViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.overview.DatabankOverviewViewModel", true)
            .put("com.bravara.lib.mobile_ui.debug.DebugBottomSheetViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.userprofile.deletion.DeleteProfileViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.creditcard.EnterCreditCardViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.entersepa.EnterSepaViewModel", true)
            .put("com.bravara.lib.mobile_ui.faq.FaqViewModel", true)
            .put("com.bravara.lib.mobile_ui.filter.FilterViewModel", true)
            .put("com.bravara.lib.mobile_ui.finder.FinderViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.helpbot.HelpBotViewModel", true)
            .put("com.bravara.lib.mobile_ui.invoice.presentation.InvoiceBaseViewModel", true)
            .put("com.bravara.lib.mobile_ui.invoice.presentation.overview.InvoiceOverviewViewModel", true)
            .put("com.bravara.lib.mobile_ui.invoice.presentation.invoices.InvoicesViewModel", true)
            .put("com.bravara.lib.mobile_ui.orderflow.ui.joincode.JoinCodeViewModel", true)
            .put("com.bravara.lib.mobile_ui.sellator.bottomsheet.legend.LegendViewModel", true)
            .put("com.bravara.lib.mobile_ui.geolocation.LocationPermissionBoxViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.userprofile.logindata.LoginDataViewModel", true)
            .put("com.bravara.lib.mobile_ui.main.MainViewModel", true)
            .put("com.bravara.lib.mobile_ui.sellator.bottomsheet.MapBottomSheetScaffoldViewModel", true)
            .put("com.bravara.lib.mobile_ui.main.MenuViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.userprofile.presentation.brirono.BriroNoViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterBottomSheetViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterViewModel", true)
            .put("com.bravara.lib.mobile_ui.filter.operator.OperatorFilterViewModel", true)
            .put("com.bravara.lib.mobile_ui.commons.operatorsupport.OperatorSupportViewModel", true)
            .put("com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata.OrderFlowAddressDataViewModel", true)
            .put("com.bravara.lib.mobile_ui.orderflow.ui.creditcarddata.OrderFlowCreditCardDataViewModel", true)
            .put("com.bravara.lib.mobile_ui.orderflow.ui.entersepa.OrderFlowEnterSepaViewModel", true)
            .put("com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection.OrderFlowPaymentMethodSelectionViewModel", true)
            .put("com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel", true)
            .put("com.bravara.lib.mobile_ui.orderflow.ui.summary.OrderFlowSummaryViewModel", true)
            .put("com.bravara.lib.mobile_ui.orderflow.ui.enteruserdata.OrderFlowUserDataViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.PaymentMethodSelectionViewModel", true)
            .put("com.bravara.lib.mobile_ui.user.permissions.presentation.detailscreen.PermissionsDetailsViewModel", true)
            .put("com.bravara.lib.mobile_ui.user.permissions.PermissionsFragmentViewModel", true)
            .put("com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenViewModel", true)
            .put("com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen.PermissionsSettingsViewModel", true)
            .put("com.bravara.lib.mobile_ui.user.permissions.PermissionsViewModel", true)
            .put("com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModelV2", true)
            .put("com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel", true)
            .put("com.bravara.lib.mobile_ui.qrcodescanner.QRScannerViewModel", true)
            .put("com.bravara.lib.mobile_ui.sellator.recommendation.RecommendationViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.redeemvoucher.RedeemVoucherViewModel", true)
            .put("com.bravara.lib.mobile_ui.debug.components.presentation.ReusableComponentsFragmentViewModel", true)
            .put("com.bravara.lib.mobile_ui.debug.components.presentation.ReusableComponentsViewModel", true)
            .put("com.bravara.lib.mobile_ui.finder.routeplanning.RoutePlanningViewModel", true)
            .put("com.bravara.lib.mobile_ui.sellator.route.RouteViewModel", true)
            .put("com.bravara.lib.mobile_ui.settings.presentation.deviceidentifier.SettingsDeviceIdentifierViewModel", true)
            .put("com.bravara.lib.mobile_ui.settings.presentation.overview.SettingsOverviewViewModel", true)
            .put("com.bravara.lib.mobile_ui.settings.presentation.theme.SettingsThemeViewModel", true)
            .put("com.bravara.lib.mobile_ui.settings.SettingsViewModel", true)
            .put("com.bravara.lib.mobile_ui.startcharging.StartChargingActivityViewModel", true)
            .put("com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.streetselection.StreetSelectionViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.userprofile.switchprofile.SwitchProfileViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.tariff.presentation.tariffcomparison.TariffComparisonViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.tariff.TariffViewModel", true)
            .put("com.bravara.lib.mobile_ui.onboarding.termsofuse.TermsOfUseViewModel", true)
            .put("com.bravara.lib.mobile_ui.onboarding.optin.main.TrackingServicesMainViewModel", true)
            .put("com.bravara.lib.mobile_ui.invoice.presentation.transactions.TransactionsViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.userprofile.databank.scene.userdata.UserDataViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherOverviewViewModel", true)
            .put("com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.VouchersAndCreditViewModel", true)
            .build();
      // The finished map is wrapped as built; an ImmutableMap cannot be modified afterwards. The
      // wrapper matches a Class key by its name, so no view model class is loaded here.
      return LazyClassKeyMap.of(viewModelKeys);
   }

   /**
    * Builds a new ThemeUseCase per call from three parent providers, read in the order theme
    * settings, settings, profile mapper. themeSyncTask reads two of the same providers, so both
    * objects get whatever instances those providers return.
    */
   public final ThemeUseCase themeUseCase() {
      AppComponent2 component = this.parent;
      return new ThemeUseCase((ThemeSettingsDelegate)component.themeSettingsDelegateProvider.get(), (SettingsDelegate)component.settingsDelegateProvider.get(), (ProfileMapper)component.profileMapperProvider.get());
   }

   /**
    * A new ThemeSyncTask per call. It takes the SettingsDelegate first and the
    * ThemeSettingsDelegate second, the reverse of ThemeUseCase's order, and the constructor's
    * parameter types decide which value goes where.
    */
   public final ThemeSyncTask themeSyncTask() {
      AppComponent2 component = this.parent;
      return new ThemeSyncTask((SettingsDelegate)component.settingsDelegateProvider.get(), (ThemeSettingsDelegate)component.themeSettingsDelegateProvider.get());
   }

   /**
    * A new builder per call; each view model component it builds shares this activity's parent
    * and retained components.
    */
   @Override
   public final ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ComponentBuilders.ViewModelCBuilder(this.parent, this.serviceComponent);
   }

   /**
    * Passes Hilt's factory a newly built key map and a newly built view model component builder.
    * Fragment components return this same result, so activity and fragment view models are
    * resolved against identical keys.
    */
   @Override
   public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Java evaluates arguments left to right, so getViewModelKeys runs before
      // getViewModelComponentBuilder. A duplicate key therefore throws before any builder is made.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
   }

   /**
    * Fragment component builders receive this activity component itself along with the parent.
    * View model builders receive the retained component instead.
    */
   @Override
   public final FragmentComponentBuilder fragmentComponentBuilder() {
      return new ComponentBuilders.FragmentCBuilder(this.parent, this);
   }
}

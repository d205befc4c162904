package app.injection;

import app.finder.FinderEventSink;

import accessmanagement.AccessManagementFeature;
import access.AccessFeature;
import entrypoint.HiltFeature;
import login.LoginFeature;
import onboardingflow.OnboardingFeature;
import accessmanagementui.AccessManagementUiFeature;
import actions.ActionsFeature;
import velrivio.VelriVioFeature;
import fragments.FragmentFeature;
import dialog.DialogFeature;
import debug.DebugFeature;
import tariff.TariffFeature;
import profile.ProfileFeature;
import chargingcardui.ZendaVoUiFeature;
import payment.PaymentFeature;
import uifragment.UiFragmentFeature;
import fragmentscreen.FragmentScreenFeature;
import tariffdetails.TariffDetailsFeature;
import voucher.VoucherFeature;
import feedback.FeedbackFeature;
import feedbacksend.FeedbackSendFeature;
import chargingstations.ChargingStationsFeature;
import chargingstations.ChargingStationsCallbacks;
import reference.ReferenceFeature;
import modules.HiltModuleFeature;
import stepper.StepperFeature;
import permissions.PermissionsFeature;
import featurecallbacks.CallbackFeature;

import app.access.AccessManagementFragment_GeneratedInjector;
import app.feedback.send.FeedbackSendFragment_GeneratedInjector;
import app.feedback2.FeedbackAnswerFragment_GeneratedInjector;
import app.orderflow.stepper.ComposeHostFragment_GeneratedInjector;
import app.payment6.PaymentFragment_GeneratedInjector;
import app.velrivio.VelriVioFragmentInjector;
import zendavo.ui.ZendaVoAndAutoChargeFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The only method declared here is getHiltInternalFactoryFactory, required by
 * DefaultViewModelFactories.FragmentEntryPoint. Every other abstract method in these interfaces must
 * already have a default body, or compilation fails; adding an interface with abstract methods
 * requires implementing them here.
 */
public final class FeatureComponent
   implements AccessManagementFeature,
   AccessFeature,
   HiltFeature,
   LoginFeature,
   OnboardingFeature,
   AccessManagementUiFeature,
   ActionsFeature,
   VelriVioFeature,
   FragmentFeature,
   DialogFeature,
   DebugFeature,
   TariffFeature,
   ProfileFeature,
   ZendaVoUiFeature,
   PaymentFeature,
   UiFragmentFeature,
   FragmentScreenFeature,
   TariffDetailsFeature,
   VoucherFeature,
   FeedbackFeature,
   FeedbackSendFeature,
   FinderEventSink,
   ChargingStationsFeature,
   ChargingStationsCallbacks,
   ReferenceFeature,
   HiltModuleFeature,
   StepperFeature,
   PermissionsFeature,
   CallbackFeature,
   AccessManagementFragment_GeneratedInjector,
   FeedbackSendFragment_GeneratedInjector,
   FeedbackAnswerFragment_GeneratedInjector,
   ComposeHostFragment_GeneratedInjector,
   PaymentFragment_GeneratedInjector,
   VelriVioFragmentInjector,
   ZendaVoAndAutoChargeFragmentInjector,
   FragmentComponent,
   DefaultViewModelFactories.FragmentEntryPoint,
   GeneratedComponent {
   public final AppComponent appComponent;
   public final AppComponent2 parent;

   /**
    * Both references are final and set only here. Nothing checks them for null; appComponent
    * supplies the view model factory of this fragment's activity.
    */
   public FeatureComponent(AppComponent2 parent, AppComponent appComponent) {
      this.parent = parent;
      this.appComponent = appComponent;
   }

   /**
    * A fragment's view models are created from the same keys and builder as its activity's.
    */
   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return appComponent.getHiltInternalFactoryFactory();
   }
}

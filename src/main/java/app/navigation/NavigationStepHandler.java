/*
 * Runs per-activity setup when an activity's context becomes available. Each activity registers
 * one handler with its own caseIndex, and onContextAvailable casts host to the matching activity
 * type. Most cases just call that activity's inject(). Cases 7, 10 and 16 set the activity's
 * injected flag themselves and then work with its component directly, so a repeated callback does
 * nothing. Case 5 prepares the AppCompat delegate instead of injecting.
 */
package app.navigation;

import app.camera3.MiscHelpers;
import app.config.SharedAppConfig;
import com.bravara.lib.mobile_ui.main.WhatsNewTutorial;
import app.destinations.DeepLinkRouter;
import app.destinations.PathHolder;
import app.injection.AppComponent;
import app.injection.AppComponent2;
import menu.MenuComponent;
import app.onboarding.OnboardingStateStore;
import onboarding.OnboardingComponent;
import app.preferences.PreferencesStore;
import app.scope.AppScope;
import debugtracking.DebugTrackingComponent;
import app.ui5.BaseActivity2;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.bravara.lib.mobile_ui.StartActivity;
import com.bravara.lib.mobile_ui.auth.RequirementsActivity;
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity;
import com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoActivity;
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelActivity;
import com.bravara.lib.mobile_ui.autocharge.AutoChargeActivationActivity;
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryActivity;
import com.bravara.lib.mobile_ui.gardatra.GardaTraActivity;
import com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewActivity;
import com.bravara.lib.mobile_ui.faq.FaqActivity;
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterActivity;
import com.bravara.lib.mobile_ui.features.helpbot.HelpBotActivity;
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsActivity;
import com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingStationGalleryActivity;
import com.bravara.lib.mobile_ui.feedback.details.FeedbackDetailsActivity;
import com.bravara.lib.mobile_ui.main.MainActivity;
import com.bravara.lib.mobile_ui.onboarding.OnboardingActivity;
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerActivity;
import com.bravara.lib.mobile_ui.settings.SettingsActivity;
import com.bravara.lib.mobile_ui.startcharging.StartChargingActivity;
import com.bravara.lib.mobile_ui.tracking.TrackingHistoryActivity;
import com.bravara.lib.mobile_ui.views.documents.DocumentsViewActivity;

// Context-available callback shared by several activities; caseIndex selects the host type.
public final class NavigationStepHandler implements OnContextAvailableListener {
    /**
     * Must match the runtime type of host: for example 8 needs a QRScannerActivity, and a mismatch
     * throws ClassCastException on the cast in onContextAvailable.
     */
    public final int caseIndex;
    /**
     * The activity this handler was created for; it is only read, never replaced.
     */
    public final ComponentActivity host;

    public NavigationStepHandler(ComponentActivity componentActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // ComponentActivity dispatches this listener at the start of its onCreate, so fields set
        // here already exist when the subclass's onCreate body continues.
        switch (this.caseIndex) {
            // Cases 0 to 4 and most of those below differ only in the activity type they cast to
            // before calling inject().
            case 0:
                ((RequirementsActivity) this.host).inject();
                return;
            case 1:
                ((AccessManagementActivity) this.host).inject();
                return;
            case 2:
                ((AutoChargeActivationActivity) this.host).inject();
                return;
            case 3:
                ((ChargingStationDetailsActivity) this.host).inject();
                return;
            case 4:
                ((ChargingStationGalleryActivity) this.host).inject();
                return;
            case 5:
                // Installs the delegate's view factory before any layout is inflated, then replays
                // its saved state; consumeRestoredStateForKey returns null on a fresh start and
                // hands the bundle out only once.
                AppCompatActivity appCompatActivity = (AppCompatActivity) this.host;
                AppCompatDelegate delegate = appCompatActivity.getDelegate();
                delegate.installViewFactory();
                delegate.onCreate(appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                return;
            case 6:
                ((BaseActivity2) this.host).inject();
                return;
            case 7:
                MainActivity mainActivity = (MainActivity) this.host;
                // The injected flag makes this block run once even if the listener is dispatched
                // again.
                if (!mainActivity.getInjected()) {
                    mainActivity.setInjected(true);
                    // The activity's component is cast through MenuComponent to AppComponent; its
                    // parent supplies the app-wide providers read below.
                    AppComponent mainComponent = (AppComponent) (MenuComponent) mainActivity.generatedComponent();
                    AppComponent2 mainAppComponent = mainComponent.parent;
                    // Each field but the first two is taken from a provider of the parent
                    // component; the WhatsNewTutorial helper is built here from the preferences
                    // store and shared config.
                    mainActivity.miscHelpers = new MiscHelpers(13);
                    mainActivity.whatsNewTutorialUtil = new WhatsNewTutorial((PreferencesStore) mainAppComponent.preferencesStoreProvider.get(), (SharedAppConfig) mainAppComponent.sharedAppConfigProvider.get());
                    mainActivity.globalScope = (AppScope) mainAppComponent.appScopeProvider.get();
                    mainActivity.activityHelper = (PathHolder) mainAppComponent.pathHolderProvider.get();
                    mainActivity.deepLinkRouter = (DeepLinkRouter) mainAppComponent.deepLinkRouterProvider.get();
                    return;
                }
                return;
            case 8:
                ((QRScannerActivity) this.host).inject();
                return;
            case 9:
                ((GardaTraActivity) this.host).inject();
                return;
            case 10:
                OnboardingActivity onboardingActivity = (OnboardingActivity) this.host;
                // Same one-time guard as the main activity case.
                if (!onboardingActivity.getInjected()) {
                    onboardingActivity.setInjected(true);
                    AppComponent onboardingComponent = (AppComponent) (OnboardingComponent) onboardingActivity.generatedComponent();
                    AppComponent2 onboardingAppComponent = onboardingComponent.parent;
                    // appState comes from a provider, while preferences and tracker come from the
                    // parent component's create methods.
                    onboardingActivity.appState = (OnboardingStateStore) onboardingAppComponent.appSettingsStoreProvider.get();
                    onboardingActivity.preferences = onboardingAppComponent.createOperatorSummary();
                    onboardingActivity.tracker = onboardingAppComponent.createOperatorRegistry();
                    return;
                }
                return;
            case 11:
                ((SettingsActivity) this.host).inject();
                return;
            case 12:
                ((DocumentsViewActivity) this.host).inject();
                return;
            case 13:
                ((ChargingHistoryActivity) this.host).inject();
                return;
            case 14:
                ((IxvaVelOverviewActivity) this.host).inject();
                return;
            case 15:
                ((StartChargingActivity) this.host).inject();
                return;
            case 16:
                TrackingHistoryActivity trackingActivity = (TrackingHistoryActivity) this.host;
                // The flag is set before the component is fetched, so a second dispatch returns at
                // once.
                if (!trackingActivity.injected) {
                    trackingActivity.injected = true;
                    ((DebugTrackingComponent) trackingActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            case 17:
                ((StartActivity) this.host).inject();
                return;
            case 18:
                ((FaqActivity) this.host).inject();
                return;
            case 19:
                ((ActivateZendaVoActivity) this.host).inject();
                return;
            case 20:
                ((OperatorFilterActivity) this.host).inject();
                return;
            case 21:
                ((HelpBotActivity) this.host).inject();
                return;
            case 22:
                ((ZalriRelActivity) this.host).inject();
                return;
            // Catches every index not listed above, including negatives and values above 22, and
            // treats host as a FeedbackDetailsActivity.
            default:
                ((FeedbackDetailsActivity) this.host).inject();
                return;
        }
    }
}

/*
 * Performs field injection for three activity kinds that share one base class. inject first fills
 * the shared events, preferences and onboarding-state stores from the app-level component. It then
 * uses injectionType to choose which activity's fields to fill: AccessManagementActivity for 0,
 * DocumentsViewActivity for 1, or ChargingHistoryActivity for any other value. A subclass whose
 * kind does not match its injectionType fails with a ClassCastException.
 */
package app.accessmanagement;

import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity;
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryActivity;
import com.bravara.lib.mobile_ui.views.documents.DocumentsViewActivity;

import app.base.ResultFinishingActivity;
import app.config.SharedAppConfig;
import app.config2.RemoteConfig;
import app.coroutines4.NoticeEvents;
import app.events2.SharedEvents;
import app.injection.AppComponent;
import app.injection.AppComponent2;
import app.onboarding.OnboardingStateStore;
import app.permissions3.EcoPermissionsWorker;
import app.permissions3.PermissionsFeatureService;
import app.preferences.PreferencesStore;
import app.remote2.DelegatingRemoteApi;

import kotlinx.coroutines.CoroutineScope;

public abstract class ActivityInjector extends ResultFinishingActivity {
    /**
     * Set by each subclass constructor; it picks which cast and which set of fields inject uses.
     */
    public final int injectionType;
    /**
     * Set before any field is filled, so repeated inject calls return at once.
     */
    public boolean injected = false;

    public ActivityInjector(int injectionType) {
        super();
        this.injectionType = injectionType;
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        injected = true;
        // generatedComponent yields the activity-level component, and its parent holds the
        // app-wide providers.
        AppComponent activityComponent = (AppComponent) generatedComponent();
        AppComponent2 appComponent = activityComponent.parent;
        sharedEvents = (SharedEvents) appComponent.sharedEventsProvider.get();
        preferencesStore = (PreferencesStore) appComponent.preferencesStoreProvider.get();
        appSettingsStore = (OnboardingStateStore) appComponent.appSettingsStoreProvider.get();
        switch (injectionType) {
            case 0: {
                AccessManagementActivity activity = (AccessManagementActivity) this;
                // Mode 0 tells whether the eco-permission prompt may be shown; mode 2 reads the
                // user's eco permissions.
                activity.canShowEcoPermissionsUseCase = new EcoPermissionsWorker((PermissionsFeatureService) appComponent.binding68.get(), 0);
                activity.getEcoPermissionsUseCase = new EcoPermissionsWorker((PermissionsFeatureService) appComponent.binding68.get(), 2);
                break;
            }
            case 1: {
                DocumentsViewActivity activity = (DocumentsViewActivity) this;
                activity.noticeEvents = (NoticeEvents) appComponent.noticeEventsProvider.get();
                activity.sharedAppConfig = (SharedAppConfig) appComponent.sharedAppConfigProvider.get();
                // This is the only value taken from the activity-level component; every other
                // value here comes from its parent.
                activity.coroutineScope = (CoroutineScope) activityComponent.scopeProvider.get();
                activity.documentsApi = (DelegatingRemoteApi) appComponent.binding83.get();
                break;
            }
            // Any injectionType other than 0 or 1, for example 2, ends up here.
            default: {
                ChargingHistoryActivity activity = (ChargingHistoryActivity) this;
                // Uses the activity's default ViewModel factory rather than one taken from the
                // component.
                activity.viewModelFactory = getDefaultViewModelProviderFactory();
                activity.tracker = (NoticeEvents) appComponent.noticeEventsProvider.get();
                activity.getRemoteConfigUseCase = (RemoteConfig) appComponent.remoteConfigProvider.get();
                activity.sharedAppConfig = (SharedAppConfig) appComponent.sharedAppConfigProvider.get();
                break;
            }
        }
    }
}

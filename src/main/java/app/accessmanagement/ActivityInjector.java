package app.accessmanagement;

import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity;
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryActivity;
import com.bravara.lib.mobile_ui.views.documents.DocumentsViewActivity;

import app.auth3.AuthServiceAdapter;
import app.base.ResultFinishingActivity;
import app.camera3.MiscHelpers;
import app.chargehistory.ChargingHistoryComponent;
import app.injection.ActivityComponent;
import app.injection.AppComponent;
import app.remote2.DelegatingRemoteApi;
import documents.DocumentsComponent;

/**
 * Shared member injection for three activities, chosen by injectionType. Type 0 is
 * AccessManagementActivity and 1 is DocumentsViewActivity. Any other value means
 * ChargingHistoryActivity. A subclass must pass the type matching its own class, or the casts
 * below throw ClassCastException.
 */
public abstract class ActivityInjector extends ResultFinishingActivity {
    public final int injectionType;
    /**
     * Ensures fields are assigned only on the first inject() call, even if it runs again.
     */
    public boolean injected2 = false;

    public ActivityInjector(int injectionType) {
        super();
        this.injectionType = injectionType;
    }

    @Override
    public final void inject() {
        switch (injectionType) {
            case 0:
                // The flag is set before any field is assigned. If a cast or provider then throws,
                // later calls skip injection and leave fields unset.
                if (!injected2) {
                    injected2 = true;
                    // The component from a() is cast again to ActivityComponent, so it must
                    // implement both types.
                    BaseFragmentContainerBinding component = (BaseFragmentContainerBinding) a();
                    AccessManagementActivity activity = (AccessManagementActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    activity.sharedEvents = activityComponent.sharedEvents();
                    activity.noticeEvents = activityComponent.noticeEvents();
                    activity.profileCheckUseCase = activityComponent.getProfileCheckUseCase();
                    AppComponent appComponent = activityComponent.appComponent;
                    activity.sharedAppConfig = appComponent.sharedAppConfigProvider.get();
                    activity.preferencesStore = appComponent.preferencesStoreProvider.get();
                    activity.appSettingsStore = appComponent.appSettingsStoreProvider.get();
                    activity.miscHelpers = new MiscHelpers(18);
                    // Two adapters share the same repository source but are built with different
                    // modes, 0 and 2.
                    activity.authServiceAdapter = new AuthServiceAdapter(appComponent.authRepositoryProvider.get(), 0);
                    activity.authServiceStatusAdapter = new AuthServiceAdapter(appComponent.authRepositoryProvider.get(), 2);
                }
                break;
            case 1:
                if (!injected2) {
                    injected2 = true;
                    DocumentsComponent component = (DocumentsComponent) a();
                    DocumentsViewActivity activity = (DocumentsViewActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    activity.sharedEvents = activityComponent.sharedEvents();
                    activity.noticeEvents = activityComponent.noticeEvents();
                    activity.profileCheckUseCase = activityComponent.getProfileCheckUseCase();
                    AppComponent appComponent = activityComponent.appComponent;
                    activity.sharedAppConfig = appComponent.sharedAppConfigProvider.get();
                    activity.preferencesStore = appComponent.preferencesStoreProvider.get();
                    activity.appSettingsStore = appComponent.appSettingsStoreProvider.get();
                    activity.coroutineScope = activityComponent.coroutineScopeProvider.get();
                    activity.documentsApi = new DelegatingRemoteApi(appComponent.documentsRepositoryProvider.get(), 2);
                }
                break;
            // This branch takes every type other than 0 and 1, not just 2.
            default:
                if (!injected2) {
                    injected2 = true;
                    ChargingHistoryComponent component = (ChargingHistoryComponent) a();
                    ChargingHistoryActivity activity = (ChargingHistoryActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    activity.sharedEvents = activityComponent.sharedEvents();
                    activity.noticeEvents = activityComponent.noticeEvents();
                    activity.profileCheckUseCase = activityComponent.getProfileCheckUseCase();
                    AppComponent appComponent = activityComponent.appComponent;
                    activity.sharedAppConfig = appComponent.sharedAppConfigProvider.get();
                    activity.preferencesStore = appComponent.preferencesStoreProvider.get();
                    activity.appSettingsStore = appComponent.appSettingsStoreProvider.get();
                    activity.chargingHistoryRepository = appComponent.chargingHistoryRepository();
                    activity.miscHelpers = new MiscHelpers(18);
                    activity.tariffDetails = appComponent.tariffDetailsProvider.get();
                    activity.ecoPermissionsWorker = activityComponent.ecoPermissionsWorker();
                    activity.chargingHistoryStore = appComponent.chargingHistoryStoreProvider.get();
                }
                break;
        }
    }
}

package com.quatato;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.quatato.android.domain.systemcodes.RetrofitCode;
import com.quatato.android.infrastructure.activitylifecycle.ActivityLifecycleSelectors;
import com.quatato.android.infrastructure.activitylifecycle.AndroidLifecycleStateBinder;
import com.quatato.android.infrastructure.authentication.credentials.Credentials;
import com.quatato.android.infrastructure.authentication.credentials.SharedPreferencesCredentials;
import com.quatato.android.infrastructure.authentication.credentials.SharedPreferencesCredentialsMigrations;
import com.quatato.android.infrastructure.authentication.oauth2.AuthenticationTokenInterceptor;
import com.quatato.android.infrastructure.authentication.oauth2.RedirectInterceptor;
import com.quatato.android.infrastructure.authentication.oauth2.RetryAuthenticator;
import com.quatato.android.infrastructure.authentication.oauth2.retrofit2.OneClientAuthentication;
import com.quatato.android.infrastructure.authentication.oauth2.retrofit2.Retrofit2ClientGrantType;
import com.quatato.android.infrastructure.authentication.rememberme.RememberMe;
import com.quatato.android.infrastructure.authentication.rememberme.SharedPreferencesRememberMe;
import com.quatato.android.infrastructure.authentication.rememberme.SharedPreferencesRememberMeMigrations;
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors;
import com.quatato.android.infrastructure.data.ReadableDataSource;
import com.quatato.android.infrastructure.data.WritableDataSource;
import com.quatato.android.infrastructure.features.adminconfig.AdminConfigPreferences;
import com.quatato.android.infrastructure.features.adminconfig.AdminConfigPresenter;
import com.quatato.android.infrastructure.features.adminconfig.SharedPreferencesAdminConfig;
import com.quatato.android.infrastructure.features.adminconfig.StateConnectedAdminConfigPresenter;
import com.quatato.android.infrastructure.features.adminconfig.sdkconfig.SdkConfigPresenter;
import com.quatato.android.infrastructure.features.adminconfig.sdkconfig.StateConnectedSdkConfigPresenter;
import com.quatato.android.infrastructure.features.captures.preferences.ui.CapturePreferencesPresenter;
import com.quatato.android.infrastructure.features.captures.preferences.ui.StateConnectedCapturePreferencesPresenter;
import com.quatato.android.infrastructure.features.highlighter.HighlighterManager;
import com.quatato.android.infrastructure.features.identitytransfer.ActivityResultContractFactory;
import com.quatato.android.infrastructure.features.identitytransfer.DefaultActivityResultContractFactory;
import com.quatato.android.infrastructure.features.identitytransfer.IdentityTransferUriService;
import com.quatato.android.infrastructure.features.identitytransfer.StateAwareIdentityTransferUriService;
import com.quatato.android.infrastructure.features.interactions.OnScreenInteractionsManager;
import com.quatato.android.infrastructure.features.interactions.allowedinteractions.AllowedInteractions;
import com.quatato.android.infrastructure.features.interactions.allowedinteractions.AllowedInteractionsApi;
import com.quatato.android.infrastructure.features.interactions.allowedinteractions.AllowedInteractionsDataSourceKey;
import com.quatato.android.infrastructure.features.interactions.allowedinteractions.ServerDataSource;
import com.quatato.android.infrastructure.features.interactions.allowedinteractions.SharedPreferencesDataSource;
import com.quatato.android.infrastructure.features.interactions.fragments.FragmentLocator;
import com.quatato.android.infrastructure.features.interactions.fragments.androidx.AndroidXFragmentLocator;
import com.quatato.android.infrastructure.features.interactions.fragments.platform.PlatformFragmentLocator;
import com.quatato.android.infrastructure.features.interactions.offline.OfflineInteractions;
import com.quatato.android.infrastructure.features.interactions.offline.OfflineInteractionsDAO;
import com.quatato.android.infrastructure.features.interactions.offline.OfflineInteractionsManager;
import com.quatato.android.infrastructure.features.interactions.offline.SQLiteOfflineInteractionsDAO;
import com.quatato.android.infrastructure.features.interactions.webview.ConfigurationAwareWebViewInjector;
import com.quatato.android.infrastructure.features.interactions.webview.DecoratingWebViewInjector;
import com.quatato.android.infrastructure.features.interactions.webview.WebViewInjector;
import com.quatato.android.infrastructure.features.optout.OptOutAwareIdentityTransferService;
import com.quatato.android.infrastructure.features.optout.SharedPreferenceOptOut;
import com.quatato.android.infrastructure.features.pokerchip.Pokerchip;
import com.quatato.android.infrastructure.features.pokerchip.PokerchipPresenter;
import com.quatato.android.infrastructure.features.pokerchip.PokerchipView;
import com.quatato.android.infrastructure.features.pokerchip.PokerchipViewManager;
import com.quatato.android.infrastructure.features.pokerchip.StateConnectedPokerchipPresenter;
import com.quatato.android.infrastructure.features.popover.PopOverManager;
import com.quatato.android.infrastructure.features.preview.PreviewPanel;
import com.quatato.android.infrastructure.features.preview.PreviewPanelPresenter;
import com.quatato.android.infrastructure.features.preview.PreviewPanelView;
import com.quatato.android.infrastructure.features.preview.PreviewPanelViewManager;
import com.quatato.android.infrastructure.features.preview.StateConnectedPreviewPanelPresenter;
import com.quatato.android.infrastructure.features.touchpoints.retrofit2.Retrofit2TouchpointsRepository;
import com.quatato.android.infrastructure.features.touchpoints.retrofit2.Retrofit2TouchpointsService;
import com.quatato.android.infrastructure.login.LoginPresenter;
import com.quatato.android.infrastructure.login.StateConnectedLoginPresenter;
import com.quatato.android.infrastructure.network.AndroidNetworkConnection;
import com.quatato.android.infrastructure.network.ConnectionNetworkMonitor;
import com.quatato.android.infrastructure.network.NetworkConnection;
import com.quatato.android.infrastructure.network.okhttp.interceptors.SocketTimeoutInterceptor;
import com.quatato.android.infrastructure.phoneconfiguration.PhoneConfigurationStateBinder;
import com.quatato.android.infrastructure.security.AndroidSecurityManager;
import com.quatato.android.infrastructure.security.OkHttpSecurity;
import com.quatato.android.infrastructure.server.responses.BaseResponse;
import com.quatato.android.infrastructure.sharedpreferences.PreferenceEntriesReader;
import com.quatato.android.infrastructure.sharedpreferences.PreferenceEntryData;
import com.quatato.android.infrastructure.sharedpreferences.Preferences;
import com.quatato.android.infrastructure.sharedpreferences.QuatatoPreferences;
import com.quatato.android.infrastructure.sqlite.SQLiteMigrations;
import com.quatato.android.infrastructure.sqlite.Schema;
import com.quatato.android.infrastructure.sqlite.QuatatoSQLiteDatabase;
import com.quatato.android.infrastructure.ui.ViewInstanceManager;
import com.quatato.android.infrastructure.upgrade.Upgrade;
import com.quatato.android.infrastructure.upgrade.UpgradesList;
import com.quatato.android.infrastructure.util.AuthHashUtil;
import com.quatato.android.infrastructure.util.FileFactory;
import com.quatato.android.infrastructure.util.FileWriterFactory;
import com.quatato.android.logging.SDKLogger;
import com.quatato.android.repository.features.touchpoints.TouchpointsRepository;
import com.quatato.android.services.authentication.ClientGrantType;
import com.quatato.android.services.features.optout.OptOut;
import com.quatato.android.state.Reducers;
import com.quatato.android.state.QuatatoState;
import com.quatato.android.state.middleware.MiddlewaresKt;
import com.quatato.connectivity.OneDesignTimeApi;
import com.quatato.connectivity.OneRuntimeServiceApi;
import com.quatato.connectivity.TransportImplFactory;
import com.quatato.connectivity.transport.ServiceConstants;
import com.quatato.connectivity.transport.retrofitv2.OneAddMetaInformationInterceptor;
import com.quatato.connectivity.transport.retrofitv2.RequestInterceptorsFactory;
import com.quatato.connectivity.transport.retrofitv2.ServiceInterfaceProvider;
import com.quatato.connectivity.transport.retrofitv2.ServiceInterfaceProviderImpl;
import com.quatato.highlight.HighlightDrawer;
import com.quatato.interfaces.PreferenceManager;
import com.quatato.interfaces.SimplePreferenceManager;
import com.quatato.sdk.coroutines.CoroutineDispatchers;
import com.quatato.sdk.logging.Logger;
import com.quatato.sdk.state.CreateStoreKt;
import com.quatato.sdk.state.DecoratingFlowStore;
import com.quatato.sdk.state.FlowStore;
import com.quatato.sdk.state.Store;
import com.quatato.utils.QueueManager;
import com.quatato.utils.SimplePreferenceManagerImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This Provider class provides instance to internal classes included and used in the Sdk.
 * Any instance requested outside of this class should be obtained using the getter method usually taking the form:
 *
 * instanceToGet = OneInternalProvider.getInstanceToGet();
 *
 *
 * To Modify any class instance data, the Provider methods can be overridden using the interface DependencyProvider.
 *
 * new DependencyProvider {
 *
 *      @Override
 *      public InstanceClass getInstanceClassMethod(){
 *          return new CustomInstanceClass();
 *      }
 * }
 */
public final class OneInternalProvider {
    /**
     * Never instantiated; all members are static.
     */
    private OneInternalProvider() {
    }

    /**
     * Read and written only under sdkDisabledLock. Starts false, so the SDK is enabled until
     * setSdkDisabled(true) is called.
     */
    private static boolean sdkDisabled;
    /**
     * Fair mode grants the lock roughly in arrival order, so a waiting writer is not starved by a
     * steady stream of readers. The same applies to the two locks below.
     */
    private static final ReentrantReadWriteLock sdkDisabledLock = new ReentrantReadWriteLock(true);
    /**
     * Assigned during class initialization and replaced only through setTestDelegateInstance.
     * Static initializers run in textual order, and building the default provider does not touch
     * providerInstanceLock, so declaring that lock afterwards is harmless.
     */
    private static DependencyProvider DELEGATE_INSTANCE = defaultDependencyProvider();
    private static final ReadWriteLock providerInstanceLock = new ReentrantReadWriteLock(true);
    /**
     * Null until setApplicationContext runs. Most context-dependent getters in the default
     * provider return null, or put off caching, while it is null.
     */
    private static Context applicationContext;
    private static final ReadWriteLock contextLock = new ReentrantReadWriteLock(true);

    /**
     * Gets a default instance of the dependency provider class which provides various utility methods for getting
     * instances of classes exposed to the rest of the SDK.
     * <p>
     * Note: Use {@link #setTestDelegateInstance(DependencyProvider)} to change which {@link DependencyProvider} is
     * used to get instances. This can be used with a custom {@link DependencyProvider} implementation for tests, etc.
     *
     * @return DependencyProvider Default OneInternal DependencyProvider instance
     */
    public static DependencyProvider defaultDependencyProvider() {
        return new DefaultDependencyProvider();
    }

    /**
     * Gets the current {@link OneActivityInteractions} instance for activity interaction methods.
     * @return {@link OneActivityInteractions} instance for activity interaction methods or null if none have been created or binding hasn't been started.
     */
    public static OneActivityInteractions getActivityInteractions() {
        return getDelegateInstance().getActivityInteractions();
    }

    /**
     * Gets the activity result contract factory used to obtain android contracts required to launch certain activity results
     *
     * @return activity result contract factory
     */
    public static ActivityResultContractFactory getActivityResultContractFactory() {
        return getDelegateInstance().getActivityResultContractFactory();
    }

    /**
     * Obtains an instance of the AdminConfigPreferences implementation.
     * @return  AdminConfigPreferences instance to access/store Admin Mode settings.
     */
    public static AdminConfigPreferences getAdminConfigPreferences() {
        return getDelegateInstance().getAdminConfigPreferences();
    }

    /**
     * @return The AdminConfigPresenter instance
     */
    public static AdminConfigPresenter getAdminConfigPresenter()
    {
        return getDelegateInstance().getAdminConfigPresenter();
    }

    /**
     * Obtains an instance of the AdminModeWebCache implementation.
     * @return  AdminModeWebCache instance to access/store Admin Mode web cache settings.
     */

    public static AdminModeWebCache getAdminModeWebCache()
    {
        return getDelegateInstance().getAdminModeWebCache();
    }

    /**
     * Obtains the remote data source of allowed interactions.
     * @return  ReadableDataSource instance to allowed interactions settings: {@link AllowedInteractions}
     */
    public static ReadableDataSource<AllowedInteractions, AllowedInteractionsDataSourceKey> getAllowedInteractionsReadableDataSource()
    {
        return getDelegateInstance().getAllowedInteractionsRemoteDataSource();
    }

    /**
     * Obtains the local data source of allowed interactions.
     * @return  WritableDataSource instance to allowed interactions settings: {@link AllowedInteractions}
     */
    public static WritableDataSource<AllowedInteractions, AllowedInteractionsDataSourceKey> getAllowedInteractionsWritableDataSource()
    {
        return getDelegateInstance().getAllowedInteractionsLocalDataSource();
    }

    /**
     * Obtains the singleton instance of the AndroidLifecycleStateBinder implementation.
     * @return  AndroidLifecycleStateBinder instance to handle event state changes
     */
    public static Application.ActivityLifecycleCallbacks getAndroidLifecycleStateBinder()
    {
        return getDelegateInstance().getAndroidLifecycleStateBinder();
    }

    /**
     * Returns the singleton instance of the {@link FragmentLocator<Fragment>} implementation that can be used to find
     * previously tracked AndroidX {@link Fragment}s.
     */
    public static FragmentLocator<Fragment> getAndroidXFragmentLocator()
    {
        return getDelegateInstance().getAndroidXFragmentLocator();
    }

    /**
     * Gets the application context. This may return null if it hasn't been set yet.
     *
     * @return application context
     */
    public static Context getApplicationContext() {
        Lock lock = contextLock.readLock();
        lock.lock();
        try {
            // May be null before setApplicationContext has run.
            return applicationContext;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Gets the default {@link WindowManager} for this application
     *
     * @return {@link WindowManager} or null depending on context of application
     */
    public static WindowManager getApplicationWindowManager() {
        return getDelegateInstance().getApplicationWindowManager();
    }

    /**
     * Gets the auth hash util instance
     *
     * @return auth hash util
     */
    public static AuthHashUtil getAuthHashUtil() {
        return getDelegateInstance().getAuthHashUtil();
    }

    /**
     * Obtains the cached TrackInteractionResponse cached for given interaction, if exist
     *
     * @param interactionId the id of the interaction to get the cached interaction from
     * @return the TrackInteractionResponse from the interaction, otherwise returns null
     */
    public static BaseResponse getCachedResponseForInteraction(String interactionId) {

        return getDelegateInstance().getCachedResponseForInteraction(interactionId);
    }

    /**
     * Get capture preference presenter
     *
     * @return {@link CapturePreferencesPresenter}
     */
    public static CapturePreferencesPresenter getCapturePreferencesPresenter() {
        return getDelegateInstance().getCapturePreferencesPresenter();
    }

    /**
     * Obtains the ClientGrantType instance that handles the client authentication details
     * @return  The ClientGrantType instance that handles the client authentication details
     */
    public static ClientGrantType getClientGrantType() {
        return getDelegateInstance().getClientGrantType();
    }

    /**
     * Gets the {@link ConnectionNetworkMonitor} instance
     *
     * @return {@link ConnectionNetworkMonitor} instance to find out network information
     */
    public static ConnectionNetworkMonitor getConnectionNetworkMonitor() {
        return getDelegateInstance().getConnectionNetworkMonitor();
    }

    /**
     * Returns the {@link CoroutineDispatchers} singleton instance that wraps the dispatchers.
     */
    public static CoroutineDispatchers getCoroutineDispatchers() {
        return getDelegateInstance().getCoroutineDispatchers();
    }

    /**
     * Obtains the credentials instance for user login
     * @return  {@link Credentials} instance to perform login operation
     */
    public static Credentials getCredentials() {
        return getDelegateInstance().getCredentials();
    }

    /**
     * Gets the dependency provider instance currently in use
     *
     * @return DependencyProvider instance from the base class
     */
    public static DependencyProvider getDelegateInstance() {
        // The lock covers only the read of the reference. The call made on the returned provider
        // runs unlocked, so a concurrent setTestDelegateInstance can leave a caller finishing its
        // work on the previous provider.
        Lock lock = providerInstanceLock.readLock();
        lock.lock();
        try {
            return DELEGATE_INSTANCE;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Obtains the instance of the design time http client used to make request for designtime endpoints
     *
     * @return design time http client instance
     */
    public static OkHttpClient getDesignTimeClient() {
        return getDelegateInstance().getDesignTimeHttpClient();
    }

    /**
     * Returns a singleton instance of DesignTimeNetworkController
     *
     * @return {@link DesignTimeNetworkController} instance required to perform design time api calls
     */
    public static DesignTimeNetworkController getDesignTimeNetworkController() {
        return getDelegateInstance().getDesignTimeNetworkController();
    }

    /**
     * Gets the custom extra parameters added during initialization of the sdk
     *
     * @return custom extra parameters
     */
    public static SdkExtraParams getExtraParams() {
        return getDelegateInstance().getExtraParameters();
    }

    /**
     * Gets the instance of the file factory
     * @return  File Factory instance
     */
    public static FileFactory getFileFactory() {
        return getDelegateInstance().getFileFactory();
    }

    /**
     * Gets the instance of the file writer factory
     *
     * @return File Writer Factory instance
     */
    public static FileWriterFactory getFileWriterFactory() {
        return getDelegateInstance().getFileWriterFactory();
    }

    /**
     * Get state store with flow implementation
     *
     * @return The {@link FlowStore} containing the {@link QuatatoState} drives the SDK functionality
     */
    public static FlowStore<QuatatoState> getFlowStore() {
        return getDelegateInstance().getFlowStore();
    }

    /**
     * Gets the gson instance
     *
     * @return gson instance
     */
    public static Gson getGson() {
        return getDelegateInstance().getGson();
    }

    /**
     * Gets the {@link HighlightDrawer} instance
     * @return  {@link HighlightDrawer} instance
     */
    public static HighlightDrawer getHighlightDrawer() {
        return getDelegateInstance().getHighlightDrawer();
    }

    /**
     * Get highlighter manager instance
     *
     * @return {@link ViewInstanceManager} instance
     */
    public static ViewInstanceManager getHighlighterManager() {
        return getDelegateInstance().getHighlighterManager();
    }

    /**
     * Gets the {@link IdentityTransferUriService} used to generate URIs from identity information
     * or null if it couldn't be created.
     *
     * @return IdentityTransferUriService instance used to generate identity URIs
     */
    public static IdentityTransferUriService getIdentityTransferUriService() {
        return getDelegateInstance().getIdentityTransferUriService();
    }

    /**
     * Gets all on-screen root views that will be used in matching and tracking the interactions.
     *
     * @return List of interactions root views or empty list if none
     */
    public static List<View> getInteractionRootViews() {
        return getDelegateInstance().getInteractionRootViews();
    }
    /**
     * Obtains the Logger instance
     * @return Logger instance
     */
    public static Logger getLogger() {
        return getDelegateInstance().getLogger();
    }

    /**
     * Returns an instance of the login presenter
     */
    public static LoginPresenter getLoginPresenter() {
        return getDelegateInstance().getLoginPresenter();
    }

    /**
     * Gets the {@link NetworkConnection} instance which represents the connection type on the device
     * @return Network Connection instance
     */
    public static NetworkConnection getNetworkConnection() {
        return getDelegateInstance().getNetworkConnection();
    }

    /**
     * Instance of notification manager that displays messages received from Server in Android notification center
     *
     * @return {@link NotificationManagerBase} type of NotificationManager
     */
    public static NotificationManagerBase getNotificationManager() {
        return getDelegateInstance().getNotificationManager();
    }

    /**
     * Gets the instance used to send notification responses.
     *
     * @return {@link NotificationResponseSender} instance
     */
    public static NotificationResponseSender getNotificationResponseSender() {
        return getDelegateInstance().getNotificationResponseSender();
    }

    /**
     * Obtains an instance of Offline interactions DAO object (instance of class SQLiteOfflineInteractionsDAO)
     *
     * @return SQLiteOfflineInteractionsDAO instance to perform CRUD operation on offline storage
     */
    public static OfflineInteractionsDAO getOfflineInteractionsDAO() {
        return getDelegateInstance().getOfflineInteractionsDAO();
    }


    /**
     * Obtains the singleton instance of OfflineInteractionsManager object
     * (instance of class OfflineInteractions)
     *
     * @return OfflineInteractions instance to  perform CRUD operation on offline storage
     */
    public static OfflineInteractionsManager getOfflineInteractionsManager() {
        return getDelegateInstance().getOfflineInteractionsManager();
    }

    /**
     * Gets the current on screen activity or null if the app is "closed"
     *
     * @return current on screen activity or null
     */
    public static Activity getOnScreenActivity() {
        return getDelegateInstance().getOnScreenActivity();
    }

    /**
     * Gets the interaction instance for {@link #getOnScreenActivity()} or null.
     *
     * @return current interaction for on screen activity or null
     */
    public static OneActivityInteractions getOnScreenInteractions() {
        return getDelegateInstance().getOnScreenInteractions();
    }

    /**
     * @return  OnScreenInteractionsManager instance to handle and manage on-screen interactions
     */
    public static Map<Activity, OneActivityInteractions> getOnScreenInteractionsManager() {
        return getDelegateInstance().getOnScreenInteractionsManager();
    }

    /**
     * Get instance of {@link OneDesignTimeApi} object
     *
     * @return OneDesignTimeApi instance
     */
    public static OneDesignTimeApi getOneDesignTimeApi() {
        return getDelegateInstance().getOneDesignTimeApi();
    }

    /**
     * Gets the {@link OneInteractionElementsPath} instance used to get interaction information
     */
    public static OneInteractionElementsPath getOneInteractionElementsPath() {
        return getDelegateInstance().getOneInteractionElementsPath();
    }

    /**
     * Gets the instance of One runtime service api object.
     *
     * @return instance of One runtime service api object.
     */
    public static OneRuntimeServiceApi getOneRuntimeServiceApi() {
        return getDelegateInstance().getOneRuntimeServiceApi();
    }

    /**
     * Get instance of OptOut
     *
     * @return OptOut instance representing set/removed selections for user
     */
    public static OptOut getOptOut() {
        return getDelegateInstance().getOptOut();
    }

    /**
     * Gets the binder to update view based on state changes for the phone configurations
     *
     * @return ComponentCallbacks2 implementation for we to listen to callbacks for phone configuration changes
     */
    public static ComponentCallbacks2 getPhoneConfigurationStateBinder() {
        return getDelegateInstance().getPhoneConfigurationStateBinder();
    }

    /**
     * Returns the singleton instance of the {@link FragmentLocator<android.app.Fragment>} implementation that can be used to
     * find previously tracked platform {@link android.app.Fragment}s.
     */
    public static FragmentLocator<android.app.Fragment> getPlatformFragmentLocator() {

        return getDelegateInstance().getPlatformFragmentLocator();
    }

    /**
     * Get instance of pokerchip
     *
     * @return {@link PokerchipView} instance
     */
    public static PokerchipView getPokerchipView() {
        return getDelegateInstance().getPokerchipView();
    }

    /**
     * Get pokerchip view manager
     *
     * @return {@link ViewInstanceManager} instance
     */
    public static ViewInstanceManager getPokerchipViewManager() {
        return getDelegateInstance().getPokerchipViewManager();
    }

    /**
     * Get pop over view manager
     *
     * @return {@link ViewInstanceManager} instance for popoverview
     */
    public static ViewInstanceManager getPopOverManager() {
        return getDelegateInstance().getPopOverManager();
    }

    /**
     * @return ReadableDataSource for the Preferences which are available as form field data
     */
    public static ReadableDataSource<PreferenceEntryData, PreferenceEntryData.Key> getPreferenceEntryDataSource() {
        return getDelegateInstance().getPreferenceEntryDataSource();
    }

    /**
     * Get instance of preferences stored general settings
     *
     * @return {@link Preferences} instance modifying the General Settings
     */
    public static Preferences getPreferences() {
        return getDelegateInstance().getPreferences();
    }

    /**
     * Get the modified Shared Preference manager
     *
     * @return Simple preference manager
     */
    public static PreferenceManager getPreferencesManager() {
        return getDelegateInstance().getPreferencesManager();
    }

    /**
     * Gets instance of view object of type {@link PreviewPanel}
     *
     * @return {@link PreviewPanelView} instance to interact with the module
     */
    public static PreviewPanelView getPreviewPanelView() {
        return getDelegateInstance().getPreviewPanelView();
    }

    /**
     * Gets preview panel view manager instance
     *
     * @return {@link ViewInstanceManager} instance from the base class
     */
    public static ViewInstanceManager getPreviewPanelViewManager() {
        return getDelegateInstance().getPreviewPanelViewManager();
    }

    /**
     * Obtains the singleton instance to manage the Analytics requests along with other requests queue
     *
     * @return QueueManager instance
     */
    public static QueueManager getQueueManager() {
        return getDelegateInstance().getQueueManager();
    }

    /**
     * Obtains the remember me instance to save the remember me credentials if user requests
     * @return  RememberMe instance to store credentials
     */
    public static RememberMe getRememberMe() {
        return getDelegateInstance().getRememberMe();
    }

    /**
     * Obtains the ClientGrantType instance that handles the client authentication details for retry client.
     *
     * @return The ClientGrantType instance that handles the client authentication details
     */
    public static ClientGrantType getRetryClientGrantType() {
        return getDelegateInstance().getRetryClientGrantType();
    }

    /**
     * Returns a singleton instance of RuntimeNetworkController
     *
     * @return {@link RuntimeNetworkController} instance required to perform runtime interaction api calls
     */
    public static RuntimeNetworkController getRuntimeNetworkController() {

        return getDelegateInstance().getRuntimeNetworkController();
    }

    /**
     * Returns an instance of the sdk configuration presenter
     */
    public static SdkConfigPresenter getSdkConfigPresenter()
    {
        return getDelegateInstance().getSdkConfigPresenter();
    }

    /**
     * Obtains whether SDK is in a disabled mode.
     * @return  Disabled Mode flag set for the SDK
     */
    public static boolean getSdkDisabled() {
        try {
            // Any exception while reading is reported as disabled (true).
            sdkDisabledLock.readLock().lock();
            return sdkDisabled;
        } catch (Exception ex) {
            return true;
        } finally {
            sdkDisabledLock.readLock().unlock();
        }
    }

    /**
     * Gets the implementation of the
     * {@link com.quatato.android.services.security.SecurityManager}.
     *
     * @return {@link com.quatato.android.services.security.SecurityManager} instance
     */
    public static com.quatato.android.services.security.SecurityManager getSecurityManager() {
        return getDelegateInstance().getSecurityManager();
    }

    /**
     * Gets the dependency injected service interface provider that provides services to the API of the SDK
     * critical for fetching/posting of the API calls.
     *
     * @return ServiceInterfaceProvider instance to get service path details: Runtime Service API, Design Time Service API etc.
     */
    public static ServiceInterfaceProvider getServiceInterfaceProvider() {
        return getDelegateInstance().getServiceInterfaceProvider();
    }

    /**
     * Gets a shared preference object using the passed name
     *
     * @param name the name of the shared preference
     * @return shared preference for the passed name
     */
    public static SharedPreferences getSharedPreferencesByName(String name) {
        return getDelegateInstance().getSharedPreferencesByName(name);
    }

    /**
     * Gets a Simple Preference Manager instance
     *
     * @return Simple Preference Manager instance
     */
    public static SimplePreferenceManager getSimplePreferenceManager() {
        return getDelegateInstance().getSimplePreferenceManager();
    }

    /**
     * Get the state store
     *
     * @return StateStore driving One's functionality
     */
    public static Store<QuatatoState> getStateStore() {
        return getDelegateInstance().getStateStore();
    }

    /**
     * Gets the current {@link One.QuatatoContext} used to start activity binding.
     * @return Activity Binding context used by the application classes.
     */
    public static One.QuatatoContext getQuatatoContext() {
        return getDelegateInstance().getQuatatoContext();
    }

    /**
     * Gets the {@link TouchpointsRepository} instance to fetch the touchpoint details and output.
     * @return TouchpointsRepository instance
     */
    public static TouchpointsRepository getTouchpointsRepository() {
        return getDelegateInstance().getTouchpointsRepository();
    }

    /**
     * Returns the instance of {@link Upgrade} used to get the list of upgrades applied
     *
     * @return Upgrade with a list of upgrades applied to the SDK
     */
    public static Upgrade getUpgrade() {
       return getDelegateInstance().getUpgrade();
    }

    /**
     * Gets the {@link WebViewInjector} singleton instance.
     *
     * @return return the instance of {@link WebViewInjector} used by this sdk
     */
    public static WebViewInjector getWebViewInjector() {
        return getDelegateInstance().getWebViewInjector();
    }

    /**
     * Gets the writable SQL Lite database for low level querying of offline interactions.
     */
    public static SQLiteDatabase getWritableSQLiteDatabase() {
        return getDelegateInstance().getWritableSQLiteDatabase();
    }

    /**
     * Returns a flag indicating whether or not the application is put in background
     *
     * @return boolean value which returns true if application is in background else return false
     */
    public static boolean isAppInBackground() {
        return getDelegateInstance().isAppInBackground();
    }

    /**
     * Sets the QuatatoSDK Application Context. This should only be called internally by the SDK.
     */
    public static void setApplicationContext(Context context) {
        Lock lock = contextLock.writeLock();
        lock.lock();
        try {
            // Only the reference is stored. Instances already built keep whatever context they
            // were given. Getters that put off creation for lack of a context pick it up on their
            // next call.
            applicationContext = context;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Sets whether SDK is in a disabled mode.
     * @param disabled  New Status for SDK Disabled mode
     */
    public static void setSdkDisabled(boolean disabled) {
        try
        {
            sdkDisabledLock.writeLock().lock();
            // The write lock publishes the new value to later readers of getSdkDisabled.
            sdkDisabled = disabled;
        }
        catch (Exception ex)
        {
        }
        finally {
            sdkDisabledLock.writeLock().unlock();
        }
    }

    /**
     * Sets the dependency provider method to local instance of provider.
     * This can be used to mock objects for testing
     * @param provider DependencyProvider instance from the base class
     */
    public static void setTestDelegateInstance(DependencyProvider provider) {
        Lock lock = providerInstanceLock.writeLock();
        lock.lock();
        try {
            // Replaces the provider for every later static getter. Objects already obtained from
            // the previous provider, including its cached singletons, are unaffected. Passing null
            // makes every delegating getter throw NullPointerException.
            DELEGATE_INSTANCE = provider;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Each method backs the static getter of the same name on OneInternalProvider. A few backing
     * names differ: getDesignTimeHttpClient backs getDesignTimeClient, getExtraParameters backs
     * getExtraParams, and the remote and local allowed-interactions methods back the readable and
     * writable getters. getQuatatoOne has no static counterpart.
     */
    public interface DependencyProvider {
        /**
         * @return {@link OneActivityInteractions} instance for activity interaction methods or null if
         * none have been created or binding hasn't been started.
         */
        OneActivityInteractions getActivityInteractions();

        ActivityResultContractFactory getActivityResultContractFactory();

        AdminConfigPreferences getAdminConfigPreferences();

        AdminConfigPresenter getAdminConfigPresenter();

        AdminModeWebCache getAdminModeWebCache();

        WritableDataSource<AllowedInteractions, AllowedInteractionsDataSourceKey> getAllowedInteractionsLocalDataSource();

        ReadableDataSource<AllowedInteractions, AllowedInteractionsDataSourceKey> getAllowedInteractionsRemoteDataSource();

        Application.ActivityLifecycleCallbacks getAndroidLifecycleStateBinder();

        FragmentLocator<Fragment> getAndroidXFragmentLocator();

        /**
         * @return {@link WindowManager} instance of the application window manager or null
         */
        WindowManager getApplicationWindowManager();

        AuthHashUtil getAuthHashUtil();

        BaseResponse getCachedResponseForInteraction(String interactionId);

        CapturePreferencesPresenter getCapturePreferencesPresenter();

        ClientGrantType getClientGrantType();

        ConnectionNetworkMonitor getConnectionNetworkMonitor();

        CoroutineDispatchers getCoroutineDispatchers();

        Credentials getCredentials();

        OkHttpClient getDesignTimeHttpClient();

        DesignTimeNetworkController getDesignTimeNetworkController();

        SdkExtraParams getExtraParameters();

        FileFactory getFileFactory();

        FileWriterFactory getFileWriterFactory();

        FlowStore<QuatatoState> getFlowStore();

        Gson getGson();

        HighlightDrawer getHighlightDrawer();

        ViewInstanceManager getHighlighterManager();

        IdentityTransferUriService getIdentityTransferUriService();

        List<View> getInteractionRootViews();

        Logger getLogger();

        LoginPresenter getLoginPresenter();

        NetworkConnection getNetworkConnection();

        NotificationManagerBase getNotificationManager();

        NotificationResponseSender getNotificationResponseSender();

        OfflineInteractionsDAO getOfflineInteractionsDAO();

        OfflineInteractionsManager getOfflineInteractionsManager();

        Activity getOnScreenActivity();

        OneActivityInteractions getOnScreenInteractions();

        Map<Activity, OneActivityInteractions> getOnScreenInteractionsManager();

        OneDesignTimeApi getOneDesignTimeApi();

        OneInteractionElementsPath getOneInteractionElementsPath();

        OneRuntimeServiceApi getOneRuntimeServiceApi();

        OptOut getOptOut();

        ComponentCallbacks2 getPhoneConfigurationStateBinder();

        FragmentLocator<android.app.Fragment> getPlatformFragmentLocator();

        PokerchipView getPokerchipView();

        ViewInstanceManager getPokerchipViewManager();

        ViewInstanceManager getPopOverManager();

        ReadableDataSource<PreferenceEntryData, PreferenceEntryData.Key> getPreferenceEntryDataSource();

        Preferences getPreferences();

        PreferenceManager getPreferencesManager();

        PreviewPanelView getPreviewPanelView();

        ViewInstanceManager getPreviewPanelViewManager();

        QueueManager getQueueManager();

        RememberMe getRememberMe();

        ClientGrantType getRetryClientGrantType();

        RuntimeNetworkController getRuntimeNetworkController();

        SdkConfigPresenter getSdkConfigPresenter();

        com.quatato.android.services.security.SecurityManager getSecurityManager();

        ServiceInterfaceProvider getServiceInterfaceProvider();

        SharedPreferences getSharedPreferencesByName(String name);

        SimplePreferenceManager getSimplePreferenceManager();

        Store<QuatatoState> getStateStore();

        One.QuatatoContext getQuatatoContext();

        One getQuatatoOne();

        TouchpointsRepository getTouchpointsRepository();

        Upgrade getUpgrade();

        WebViewInjector getWebViewInjector();

        SQLiteDatabase getWritableSQLiteDatabase();

        boolean isAppInBackground();
    }

    /**
     * The default provider. Lazily created singletons are cached in fields under this instance's
     * monitor. Most are cached only once their dependencies, usually the application context, are
     * non-null, so early calls return null and later calls retry. The remaining getters build a
     * new object on every call or return a shared constant. The store has its own lock; see
     * getFlowStore.
     */
    private static class DefaultDependencyProvider implements DependencyProvider {
        /**
         * Static, so one store lock is shared by every instance of this class.
         */
        private static final Object storeLock = new Object();
        private AndroidLifecycleStateBinder androidLifecycleStateBinder;
        private AuthHashUtil authHashUtil;
        private ConnectionNetworkMonitor connectionNetworkMonitor;
        private OkHttpClient designTimeClient;
        private DesignTimeNetworkController designTimeNetworkController;
        private SQLiteOpenHelper sqliteOpenHelper;
        private SQLiteDatabase sqliteDatabase;
        private PreferenceEntriesReader preferenceEntriesReader;
        private PreferenceManager preferenceManager;
        private FlowStore<QuatatoState> store;
        private NotificationManagerBase notificationManager;
        private OfflineInteractionsManager offlineInteractionsManager;
        private OkHttpClient retryClient;
        private ServiceInterfaceProvider serviceInterfaceProvider;
        private Gson gson;
        private One quatatoOne;
        private RuntimeNetworkController runtimeNetworkController;
        private WebViewInjector webViewInjector;
        private PhoneConfigurationStateBinder phoneConfigurationStateBinder;
        private QueueManager queueManager;
        private IdentityTransferUriService identityTransferUriService;
        private Preferences preferences;


        /**
         * Gets the {@link AllowedInteractionsApi} from the service interface provider.
         */
        private AllowedInteractionsApi getAllowedInteractionsApi()
        {
            return getServiceInterfaceProvider().getAllowedInteractionsApi();
        }

        /**
         * A new interceptor is built per call. Its only caller here is getDesignTimeHttpClient,
         * which caches its client, so in practice this runs once.
         */
        private Interceptor getAuthenticationTokenInterceptor() {
            return new AuthenticationTokenInterceptor(getStateStore());
        }

        /**
         * A new presenter is built on every call over the shared flow store, so each Pokerchip
         * gets its own.
         */
        private PokerchipPresenter getPokerchipPresenter() {
            return new StateConnectedPokerchipPresenter(getFlowStore(), getLogger());
        }

        /**
         * A new presenter is built on every call over the shared flow store, so each PreviewPanel
         * gets its own.
         */
        private PreviewPanelPresenter getPreviewPanelPresenter() {
            return new StateConnectedPreviewPanelPresenter(getFlowStore(), getLogger());
        }

        private Interceptor getRedirectInterceptor() {
            return new RedirectInterceptor(getStateStore());
        }

        /**
         * A new Retrofit is built on every call, and the base URL is read from the current state
         * each time, so a changed thinstance URL takes effect on the next call. A null or empty
         * URL logs MISSING_THINSTANCE and returns null, and callers pass that null on. Retrofit
         * itself throws IllegalArgumentException for a malformed URL or for a base URL whose path
         * does not end in "/".
         */
        private Retrofit getRetrofit2(boolean isRetryClient) {
            String url = ConfigurationSelectors.getThinstanceUrl().invoke(getStateStore().getState());
            if (url != null && !url.isEmpty()) {
                return new Retrofit.Builder()
                        .baseUrl(url)
                        .client(isRetryClient ? getRetryClient() : getDesignTimeHttpClient())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            } else {
                getLogger().log(RetrofitCode.MISSING_THINSTANCE, null);
                return null;
            }
        }

        /**
         * Turns a missing base URL into null instead of an exception. Every call creates a new
         * service proxy from a new Retrofit.
         */
        private OneClientAuthentication getRetrofit2OneClientAuthentication(boolean isRetryClient) {
            Retrofit retrofit = getRetrofit2(isRetryClient);
            if (retrofit != null) {
                return retrofit.create(OneClientAuthentication.class);
            } else {
                return null;
            }
        }

        private Authenticator getRetryAuthenticator() {
            return new RetryAuthenticator(getStateStore());
        }

        /**
         * Shares the timeouts and the design-time request and meta interceptors with the
         * design-time client. It has no token interceptor, redirect interceptor, logging or
         * authenticator. Without an authenticator OkHttp hands a 401 straight back to the caller,
         * so a 401 on this client never reaches RetryAuthenticator. Built once and cached.
         */
        private synchronized OkHttpClient getRetryClient() {
            if (retryClient == null) {
                retryClient =
                        OkHttpSecurity.configureTls(
                                new OkHttpClient.Builder()
                                        .connectTimeout(15L, ServiceConstants.TIME_UNIT)
                                        .readTimeout(15L, ServiceConstants.TIME_UNIT)
                                        .addInterceptor(RequestInterceptorsFactory.getDesignTimeRequestInterceptor())
                                        .addInterceptor(new OneAddMetaInformationInterceptor())
                                        .addInterceptor(new SocketTimeoutInterceptor()))
                                .build();
            }
            return retryClient;
        }

        /**
         * Gets the {@link SQLiteOpenHelper} instance to do {@link SQLiteDatabase} operations.
         * Note: This may return null depending on whether the {@link android.content.Context} has been set.
         */
        private synchronized SQLiteOpenHelper getSQLiteOpenHelper() {
            // The database file is "OneOfflineStorage" at schema version 3. SQLiteOpenHelper
            // compares this number with the version stored in the file. Raising it makes existing
            // installs run the upgrade path. Lowering it reaches onDowngrade, whose platform
            // default throws. Renaming the file starts from an empty database. Nothing is cached
            // while the context is unset, so a later call retries.
            Context context = getApplicationContext();
            if (sqliteOpenHelper == null && context != null) {
                sqliteOpenHelper = new QuatatoSQLiteDatabase(
                        context,
                        "OneOfflineStorage",
                        3,
                        Schema.getSchemaStatements(),
                        SQLiteMigrations.getSQLiteMigrations(),
                        getLogger());
            }
            return sqliteOpenHelper;
        }

        @Override
        public OneActivityInteractions getActivityInteractions() {
            try {
                // Returns the QuatatoContext as its OneActivityInteractions view. The result
                // is null while One has no context, and any exception is logged and also becomes
                // null.
                return getQuatatoOne().quatatoContext;
            }
            catch (Exception ex)
            {
                getLogger().error(ex, null);
                return null;
            }

        }

        @Override
        public ActivityResultContractFactory getActivityResultContractFactory() {
            return DefaultActivityResultContractFactory.INSTANCE;
        }

        @Override
        public AdminConfigPreferences getAdminConfigPreferences() {
            // A new instance is built on every call. Returns null until both preferences and the
            // application context are available. Exceptions are logged and also give null.
            try {
                Preferences preferences = getPreferences();
                Context context = getApplicationContext();
                if (preferences != null && context != null) {
                    return new SharedPreferencesAdminConfig(preferences, getLogger());
                } else {
                    return null;
                }
            }
            catch (Exception ex)
            {
                getLogger().error(ex, null);
                return null;
            }

        }

        @Override
        public AdminConfigPresenter getAdminConfigPresenter() {
            // A new presenter is built on every call. All of them share the one flow store.
            return new StateConnectedAdminConfigPresenter(getFlowStore());
        }

        @Override
        public AdminModeWebCache getAdminModeWebCache() {
            // A new adapter is built on every call.
            return new DefaultModeWebCacheAdapter();
        }

        @Override
        public WritableDataSource<AllowedInteractions, AllowedInteractionsDataSourceKey> getAllowedInteractionsLocalDataSource() {
            // A new local data source is built on every call. getPreferences() may still be null
            // here before the context is set.
            return new SharedPreferencesDataSource(getPreferences(), getLogger());
        }

        @Override
        public synchronized ReadableDataSource<AllowedInteractions, AllowedInteractionsDataSourceKey> getAllowedInteractionsRemoteDataSource() {
            // A new ServerDataSource is built on every call. The allowed-interactions API comes
            // from the cached service interface provider.
            return new ServerDataSource(getAllowedInteractionsApi(), getLogger());
        }

        @Override
        public synchronized Application.ActivityLifecycleCallbacks getAndroidLifecycleStateBinder() {
            // Cached, so every caller gets the one binder instance bound to the shared store.
            if (androidLifecycleStateBinder == null) {
                androidLifecycleStateBinder = new AndroidLifecycleStateBinder(getStateStore(), getLogger());
            }
            return androidLifecycleStateBinder;
        }

        @Override
        public FragmentLocator<Fragment> getAndroidXFragmentLocator() {
            return AndroidXFragmentLocator.INSTANCE;
        }

        /**
         * Gets the current application window manager
         *
         * @return WindowManager application
         */
        @Override
        public WindowManager getApplicationWindowManager() {
            try {
                // When there is no on-screen activity, getOnScreenActivity returns null and this
                // call throws. The catch logs it and returns null, which is why the outer getter
                // documents a possible null.
                return (WindowManager) getOnScreenActivity().getSystemService(Context.WINDOW_SERVICE);
            }
            catch (Exception ex)
            {
                getLogger().error(ex, null);
                return null;
            }

        }

        @Override
        public synchronized AuthHashUtil getAuthHashUtil() {
            // Created and cached once an application context is available; before that, null is
            // returned and the next call tries again. The application context is passed inside
            // a WeakReference, so this reference alone does not keep it reachable.
            Context context = getApplicationContext();
            if (authHashUtil == null && context != null) {
                authHashUtil = new AuthHashUtil(getSimplePreferenceManager(), new WeakReference<>(context), getLogger());
            }
            return authHashUtil;
        }

        /**
         * Obtains the cached TrackInteractionResponse for a given interaction if it exists
         *
         * @param interactionId the id of the interaction to get the cached interaction from
         * @return TrackInteractionResponse if available otherwise null
         */
        @Override
        public BaseResponse getCachedResponseForInteraction(String interactionId) {
            try
            {
                // If One has no context yet, this dereference throws NullPointerException. The
                // catch below logs it and turns it into null. The other quatatoContext reads
                // in this class follow the same pattern.
                return getQuatatoOne().quatatoContext.getCachedTrackInteractionResponse(interactionId);
            }
            catch (Exception ex)
            {
                getLogger().error(ex, null);
                return null;
            }
        }

        @Override
        public CapturePreferencesPresenter getCapturePreferencesPresenter() {
            return new StateConnectedCapturePreferencesPresenter(getFlowStore(), getLogger());
        }

        @Override
        public ClientGrantType getClientGrantType() {
            // Authenticates through the design-time client. Returns null when no thinstance URL is
            // configured.
            OneClientAuthentication oneClientAuthentication = getRetrofit2OneClientAuthentication(false);
            if (oneClientAuthentication != null) {
                return new Retrofit2ClientGrantType(
                        oneClientAuthentication,
                        getStateStore());
            } else {
                return null;
            }
        }

        @Override
        public synchronized ConnectionNetworkMonitor getConnectionNetworkMonitor() {
            // Cached only after an application context exists. Before that, null is returned and
            // the next call tries again.
            if (connectionNetworkMonitor == null) {
                Context context = getApplicationContext();
                if (context != null) {
                    connectionNetworkMonitor = new ConnectionNetworkMonitor(
                            context,
                            getFlowStore(),
                            getLogger(),
                            getCoroutineDispatchers());
                }
            }
            return connectionNetworkMonitor;
        }

        @Override
        public CoroutineDispatchers getCoroutineDispatchers() {
            return CoroutineDispatchers.Companion;
        }

        @Override
        public Credentials getCredentials() {
            // A new credentials object, wrapped for migrations, is built on every call. Without a
            // context or preferences this returns null, and exceptions are logged and also give
            // null.
            try {
                Preferences preferences = getPreferences();
                Context context = getApplicationContext();

                if (this.preferences != null && context != null) {
                    SharedPreferencesCredentials credentials = new SharedPreferencesCredentials(preferences);
                    return new SharedPreferencesCredentialsMigrations(context, credentials, getLogger());
                } else {
                    return null;
                }
            }
            catch (Exception ex)
            {
                getLogger().error(ex, null);
                return null;
            }
        }

        @Override
        public synchronized OkHttpClient getDesignTimeHttpClient() {
            // Application interceptors run in the order they are added, so each one sees the
            // request as changed by the ones before it. The logger, added last, records the
            // request after all of them. OkHttp consults the RetryAuthenticator when a response
            // comes back 401. The client is built once and cached, so interceptors added here
            // apply to every later design-time request.
            if (designTimeClient == null) {
                // Only request lines and response codes are logged; headers and bodies carry tokens and credentials
                HttpLoggingInterceptor httpLoggingInterceptor =
                        new HttpLoggingInterceptor(message -> getLogger().debug(null, () -> message))
                                .setLevel(HttpLoggingInterceptor.Level.BASIC);

                designTimeClient =
                        OkHttpSecurity.configureTls(
                                new OkHttpClient.Builder()
                                        .connectTimeout(15L, ServiceConstants.TIME_UNIT)
                                        .readTimeout(15L, ServiceConstants.TIME_UNIT)
                                        .addInterceptor(RequestInterceptorsFactory.getDesignTimeRequestInterceptor())
                                        .addInterceptor(new OneAddMetaInformationInterceptor())
                                        .addInterceptor(getAuthenticationTokenInterceptor())
                                        .addInterceptor(getRedirectInterceptor())
                                        .addInterceptor(new SocketTimeoutInterceptor())
                                        .addInterceptor(httpLoggingInterceptor)
                                        .authenticator(getRetryAuthenticator()))
                                .build();
            }
            return designTimeClient;
        }

        @Override
        public synchronized DesignTimeNetworkController getDesignTimeNetworkController() {
            // Cached only when the design-time API resolves. A null API gives a null result and a
            // retry on the next call.
            if (designTimeNetworkController == null) {
                OneDesignTimeApi oneDesignTimeApi = getOneDesignTimeApi();
                if (oneDesignTimeApi != null) {
                    designTimeNetworkController = new DesignTimeNetworkController(
                            getNetworkConnection(),
                            oneDesignTimeApi,
                            getLogger());
                }
            }
            return designTimeNetworkController;
        }

        /**
         * Gets the custom parameters added during sdk initialization
         *
         * @return {@link SdkExtraParams} instance
         */
        @Override
        public SdkExtraParams getExtraParameters() {
            try
            {
                // With no One context this still succeeds, because it reads a field of One
                // directly. Any exception is logged and becomes null.
                return getQuatatoOne().sdkExtraParamsStore;
            }
            catch (Exception ex)
            {
                getLogger().error(ex, null);
                return null;
            }

        }

        /**
         * Gets the instance of the file factory
         *
         * @return File Factory instance
         */
        @Override
        public FileFactory getFileFactory() {
            return FileFactory.INSTANCE;
        }

        @Override
        public FileWriterFactory getFileWriterFactory() {
            return FileWriterFactory.INSTANCE;
        }

        @Override
        public FlowStore<QuatatoState> getFlowStore() {
            // The lock is a static object rather than this instance's monitor, so store creation
            // is serialized across every DefaultDependencyProvider and does not contend with the
            // synchronized getters. Those getters often reach this block while holding their own
            // monitor. The only provider calls made inside the block, getLogger and
            // getCoroutineDispatchers, return constants and take no lock.
            synchronized (storeLock) {
                if (store == null) {
                    Store<QuatatoState> rxStore = CreateStoreKt.createStore(
                            new QuatatoState(),
                            false,
                            Reducers.getReducers(),
                            MiddlewaresKt.getMiddlewares(
                                    getLogger(),
                                    getCoroutineDispatchers()),
                            getLogger());

                    store = new DecoratingFlowStore<>(rxStore, false, getLogger());
                }
            }
            return store;
        }

        @Override
        public synchronized Gson getGson() {
            // A single Gson instance is reused. Gson instances are thread-safe once built.
            if (gson == null) {
                gson = new Gson();
            }
            return gson;
        }

        @Override
        public HighlightDrawer getHighlightDrawer() {
            return HighlightDrawer.getInstance();
        }

        @Override
        public ViewInstanceManager getHighlighterManager() {
            return HighlighterManager.INSTANCE;
        }

        @Override
        public synchronized IdentityTransferUriService getIdentityTransferUriService() {
            try {
                // The state-aware service is wrapped in the opt-out aware one, and callers only
                // ever receive the wrapper. If construction throws, the error is logged, null is
                // returned and the field stays unset, so the next call retries.
                if (identityTransferUriService == null) {
                    StateAwareIdentityTransferUriService service = new StateAwareIdentityTransferUriService(getFlowStore(), getLogger());
                    identityTransferUriService = new OptOutAwareIdentityTransferService(service, getFlowStore(), getLogger());
                }
                return identityTransferUriService;
            }
            catch (Exception ex)
            {
                getLogger().error(ex, null);
                return null;
            }
        }

        /**
         * Obtains the interaction views from the QuatatoContext instance
         */
        @Override
        public List<View> getInteractionRootViews() {
            try {
                // On any failure, including a missing context, this returns a new empty list
                // rather than null, which keeps the outer getter's contract.
                return getQuatatoOne().quatatoContext.getInteractionViews();
            }
            catch (Exception ex)
            {
                getLogger().error(ex, null);
                return new ArrayList<View>();
            }

        }

        /**
         * Gets the Logger object
         *
         * @return Logger instance
         */
        @Override
        public Logger getLogger() {
            return SDKLogger.INSTANCE;
        }

        @Override
        public LoginPresenter getLoginPresenter() {
            return new StateConnectedLoginPresenter(getFlowStore(), getLogger(), getCoroutineDispatchers());
        }

        /**
         * Get the NetworkConnection object
         *
         * @return NetworkConnection instance
         */
        @Override
        public NetworkConnection getNetworkConnection() {
            // A new connection object is built on every call. The context passed may still be
            // null.
            return new AndroidNetworkConnection(getApplicationContext());
        }

        @Override
        public synchronized NotificationManagerBase getNotificationManager() {
            if (notificationManager == null) {
                notificationManager = new NotificationManager();
            }
            return notificationManager;
        }

        @Override
        public NotificationResponseSender getNotificationResponseSender() {
            // Goes through the static getter, so the result comes from whichever delegate is
            // currently installed, which is not necessarily this provider. The
            // RuntimeNetworkController serves as the sender and is null while its dependencies are
            // unavailable.
            return OneInternalProvider.getRuntimeNetworkController();
        }

        /**
         * Obtains an instance of SQLiteOfflineInteractionsDAO
         *
         * @return SQLiteOfflineInteractionsDAO instance to perform CRUD operations on local db
         */
        @Override
        public OfflineInteractionsDAO getOfflineInteractionsDAO() {
            // A new DAO is built on every call over the shared cached database. Returns null while
            // no context is set.
            SQLiteDatabase db = getWritableSQLiteDatabase();
            if (db != null) {
                return new SQLiteOfflineInteractionsDAO(db, getLogger());
            } else {
                return null;
            }
        }

        /**
         * Obtains the singleton instance of OfflineInteractionsManager
         *
         * @return OfflineInteractions instance to perform CRUD operations on local db
         */
        @Override
        public synchronized OfflineInteractionsManager getOfflineInteractionsManager() {
            // Requires a writable database, which needs an application context, and a queue
            // manager, which needs a One context. Later getOfflineInteractionsDAO calls still
            // create new DAO objects, all over the one cached database.
            if (offlineInteractionsManager == null) {
                OfflineInteractionsDAO offlineInteractionsDAO = getOfflineInteractionsDAO();
                QueueManager queueManager = getQueueManager();
                if (offlineInteractionsDAO != null && queueManager != null) {
                    offlineInteractionsManager =
                            new OfflineInteractions(
                                    offlineInteractionsDAO,
                                    queueManager,
                                    getStateStore(),
                                    getLogger());
                }
            }

            return offlineInteractionsManager;
        }

        @Override
        public Activity getOnScreenActivity() {
            try {
                return ActivityLifecycleSelectors.getOnScreenActivity(getStateStore().getState());
            } catch (Exception ex)
            {
                getLogger().error(ex, null);
                return null;
            }

        }

        /**
         * Obtains the current one interactions instance associated with the current on screen activity or {@code null}.
         *
         * @return current one interactions instance or {@code null}
         */
        @Override
        public OneActivityInteractions getOnScreenInteractions() {
            try {
                return getQuatatoOne().quatatoContext.getOnScreenInteractions();
            } catch (Exception ex)
            {
                getLogger().error(ex, null);
                return null;
            }

        }

        /**
         * @return OnScreenInteractionsManager instance to handle and manage onscreen interactions
         */
        @Override
        public Map<Activity, OneActivityInteractions> getOnScreenInteractionsManager() {
            return OnScreenInteractionsManager.INSTANCE;
        }

        /**
         * Gets the {@link OneDesignTimeApi} object
         *
         * @return OneDesignTimeApi instance
         */
        @Override
        public OneDesignTimeApi getOneDesignTimeApi() {
            // No instance is cached here. Every call goes to the factory.
            return TransportImplFactory.getDesignTimeServiceApi();
        }

        /**
         * Gets the {@link OneInteractionElementsPath} used to retrieve information about interactions
         */
        @Override
        public OneInteractionElementsPath getOneInteractionElementsPath() {
            return OneInteractionElementsPath.getInstance();
        }

        /**
         * Gets the instance of one runtime service api object.
         *
         * @return returns the instance of one runtime service object.
         */
        @Override
        public OneRuntimeServiceApi getOneRuntimeServiceApi() {
            // No instance is cached here. The platform API level is passed to the factory on every
            // call.
            return TransportImplFactory.getRuntimeServiceApi(Build.VERSION.SDK_INT);
        }

        /**
         * Get OptOut instance
         *
         * @return {@link OptOut} instance
         */
        @Override
        public OptOut getOptOut() {
            // A new OptOut is built on every call over a fresh simple preference manager. Returns
            // null when no context is set.
            SimplePreferenceManager manager = getSimplePreferenceManager();
            if (manager != null)
                return new SharedPreferenceOptOut(manager);
            else
                return null;
        }

        /**
         * Gets the PhoneConfigurationStateBinder instance which listens for configuration changes.
         *
         * @return PhoneConfigurationStateBinder phone configuration binder instance
         */
        @Override
        public synchronized ComponentCallbacks2 getPhoneConfigurationStateBinder() {
            // Cached, so every caller gets the one binder instance bound to the shared store.
            if (phoneConfigurationStateBinder == null) {
                phoneConfigurationStateBinder = new PhoneConfigurationStateBinder(getStateStore(), getLogger());
            }
            return phoneConfigurationStateBinder;
        }

        @Override
        public FragmentLocator<android.app.Fragment> getPlatformFragmentLocator() {
            return PlatformFragmentLocator.INSTANCE;
        }

        @Override
        public PokerchipView getPokerchipView() {
            // Each call builds a new view with its own new presenter.
            return new Pokerchip(getPokerchipPresenter());
        }

        @Override
        public ViewInstanceManager getPokerchipViewManager() {
            return PokerchipViewManager.INSTANCE;
        }

        @Override
        public ViewInstanceManager getPopOverManager() {
            return PopOverManager.INSTANCE;
        }

        @Override
        public synchronized ReadableDataSource<PreferenceEntryData, PreferenceEntryData.Key> getPreferenceEntryDataSource() {
            Context context = getApplicationContext();
            // Cached once a context is available. The reader receives the platform API level along
            // with the context.
            if (preferenceEntriesReader == null && context != null) {
                preferenceEntriesReader = new PreferenceEntriesReader(Build.VERSION.SDK_INT, getApplicationContext(), getLogger());
            }
            return preferenceEntriesReader;
        }

        @Override
        public synchronized Preferences getPreferences() {
            try {
                // Cached once a context is available. An exception is logged, returns null and
                // leaves the field unset.
                if (preferences == null) {
                    Context context = getApplicationContext();
                    if (context != null) {
                        preferences = new QuatatoPreferences(context, getLogger());
                    }
                }
                return preferences;
            }
            catch (Exception ex)
            {
                getLogger().error(ex, null);
                return null;
            }

        }

        @Override
        public synchronized PreferenceManager getPreferencesManager() {
            // Cached once a context is available. getSimplePreferenceManager builds a new
            // SimplePreferenceManagerImpl on every call instead.
            if (preferenceManager == null) {
                try {
                    Context context = getApplicationContext();
                    if (context != null) {
                        preferenceManager = new SimplePreferenceManagerImpl(context, getLogger());
                    }
                }
                catch (Exception ex)
                {
                    getLogger().error(ex, null);
                    return null;
                }

            }
            return preferenceManager;
        }

        @Override
        public PreviewPanelView getPreviewPanelView() {
            // Each call builds a new view with its own new presenter.
            return new PreviewPanel(getPreviewPanelPresenter());
        }

        @Override
        public ViewInstanceManager getPreviewPanelViewManager() {
            return PreviewPanelViewManager.INSTANCE;
        }

        @Override
        public synchronized QueueManager getQueueManager() {
            // Requires activity interactions (the One context), a preference manager and the
            // runtime service API to be non-null. Until they are, nothing is built or cached and
            // null is returned.
            if (queueManager == null) {
                OneActivityInteractions oneActivityInteractions = getActivityInteractions();
                PreferenceManager preferenceManager = getPreferencesManager();
                OneRuntimeServiceApi oneRuntimeServiceApi = getOneRuntimeServiceApi();
                if (oneActivityInteractions != null && preferenceManager != null && oneRuntimeServiceApi != null) {
                    queueManager =
                            new QueueManager(
                                    oneRuntimeServiceApi,
                                    oneActivityInteractions,
                                    getStateStore(),
                                    getLogger());
                }
            }
            return queueManager;
        }

        @Override
        public RememberMe getRememberMe() {
            // A new RememberMe, wrapped for migrations that also receive the context, is built on
            // every call. Returns null without preferences or context, and exceptions are logged
            // and also give null.
            try {
                Preferences preferences = getPreferences();
                Context context = getApplicationContext();
                if (preferences != null && context != null) {
                    SharedPreferencesRememberMe rememberMe = new SharedPreferencesRememberMe(preferences, getLogger());
                    return new SharedPreferencesRememberMeMigrations(context, rememberMe, getLogger());
                } else {
                    return null;
                }
            }
            catch (Exception ex)
            {
                getLogger().error(ex, null);
                return null;
            }
        }

        @Override
        public ClientGrantType getRetryClientGrantType() {
            // Same as getClientGrantType but over the retry client, whose 401 responses skip
            // RetryAuthenticator.
            OneClientAuthentication oneClientAuthentication = getRetrofit2OneClientAuthentication(true);
            if (oneClientAuthentication != null) {
                return new Retrofit2ClientGrantType(
                        oneClientAuthentication,
                        getStateStore());
            } else {
                return null;
            }
        }

        /**
         * Gets the RuntimeNetworkController instance
         *
         * @return RuntimeNetworkController instance for performing runtime api calls
         */
        @Override
        public synchronized RuntimeNetworkController getRuntimeNetworkController() {
            // The controller is created only once a One context exists and the preference manager,
            // offline interactions manager and queue manager all resolve. Until then null is
            // returned and nothing is cached, so every call retries. The nested getters lock this
            // same monitor, which the holding thread may re-enter.
            One.QuatatoContext context = getQuatatoContext();

            if (runtimeNetworkController == null && context != null) {
                PreferenceManager preferenceManager = getPreferencesManager();
                OfflineInteractionsManager offlineInteractionsManager = getOfflineInteractionsManager();
                QueueManager queueManager = getQueueManager();

                if (preferenceManager != null && offlineInteractionsManager != null && queueManager != null) {
                    runtimeNetworkController = new RuntimeNetworkController(
                            context,
                            getNetworkConnection(),
                            offlineInteractionsManager,
                            queueManager,
                            getNotificationManager(),
                            getLogger());
                }
            }
            return runtimeNetworkController;
        }

        @Override
        public SdkConfigPresenter getSdkConfigPresenter() {
            return new StateConnectedSdkConfigPresenter(getFlowStore(), getLogger());
        }

        @Override
        public com.quatato.android.services.security.SecurityManager getSecurityManager() {
            // A new security manager is built on every call. The context passed may still be null.
            return new AndroidSecurityManager(
                    getApplicationContext(),
                    getLogger());
        }


        /**
         * Gets the service interface provider for various service APIs.
         *
         * @return {@link ServiceInterfaceProvider} instance
         */
        @Override
        public synchronized ServiceInterfaceProvider getServiceInterfaceProvider() {
            // Cached. It is built over the shared state store.
            if (serviceInterfaceProvider == null) {
                serviceInterfaceProvider = new ServiceInterfaceProviderImpl(getStateStore());
            }
            return serviceInterfaceProvider;
        }

        @Override
        public SharedPreferences getSharedPreferencesByName(String name) {
            try
            {
                Context context = getApplicationContext();
                if (context == null) {
                    // We don't have the context to be able to do this.
                    return null;
                }

                // MODE_PRIVATE limits the preference file to this application's user ID. Returns
                // null rather than throwing when no context is set.
                return context.getSharedPreferences(name, Context.MODE_PRIVATE);
            } catch (Exception ex)
            {
                getLogger().error(ex, null);
                return null;
            }

        }

        /**
         * Creates the instance of the Simple Preference Manager interface
         *
         * @return SimplePreferenceManager instance
         */
        @Override
        public SimplePreferenceManager getSimplePreferenceManager() {
            // Unlike getPreferencesManager, which caches its SimplePreferenceManagerImpl, this
            // creates a new instance on every call. Returns null without a context.
            Context context = getApplicationContext();
            if (context != null) {
                return new SimplePreferenceManagerImpl(
                        context,
                        getLogger());
            }
            return null;
        }

        /**
         * Gets the state store instance
         *
         * @return instance of the state store with the current state
         */
        @Override
        public Store<QuatatoState> getStateStore() {
            // Returns the flow store itself, so callers using the Store view and callers using the
            // FlowStore view share one instance and one state.
            return getFlowStore();
        }

        /**
         * Obtains the quatato context instance for activity binding started
         *
         * @return {@link One.QuatatoContext} instance or null
         */
        @Override
        public synchronized One.QuatatoContext getQuatatoContext() {
            // The returned context may be null until binding has started. This method and
            // getQuatatoOne lock the same monitor, and Java lets the holding thread re-enter
            // it.
            return getQuatatoOne().quatatoContext;
        }

        /**
         * Obtains the {@link One} instance, creating it on first use.
         */
        @Override
        public synchronized One getQuatatoOne() {
            // Creates One on first use. Every accessor that reads quatatoContext goes through
            // here, so even asking for interactions, extra params or background state creates the
            // One instance.
            if (quatatoOne == null) {
                quatatoOne = new One();
            }
            return quatatoOne;
        }

        @Override
        public TouchpointsRepository getTouchpointsRepository() {
            try {
                // Any exception while building, such as Retrofit rejecting the base URL, is logged
                // and gives null. A new repository is built on every call.
                Retrofit retrofit = getRetrofit2(false);
                if (retrofit != null) {
                    Retrofit2TouchpointsService touchpointsService = retrofit.create(Retrofit2TouchpointsService.class);
                    return new Retrofit2TouchpointsRepository(touchpointsService, getLogger());
                } else {
                    return null;
                }
            }
            catch (Exception ex)
            {
                getLogger().error(ex, null);
                return null;
            }
        }

        @Override
        public Upgrade getUpgrade() {
            return UpgradesList.INSTANCE;
        }

        @Override
        public synchronized WebViewInjector getWebViewInjector() {
            // Built once, wrapping the shared DecoratingWebViewInjector in a configuration-aware
            // layer over the flow store.
            if (webViewInjector == null) {
                webViewInjector = new ConfigurationAwareWebViewInjector(
                        DecoratingWebViewInjector.INSTANCE,
                        getFlowStore(),
                        getLogger());
            }
            return webViewInjector;
        }

        /**
         * Returns null while no application context is set. A null result is never cached, so the
         * next call retries.
         */
        @Override
        public synchronized SQLiteDatabase getWritableSQLiteDatabase() {
            SQLiteOpenHelper helper = getSQLiteOpenHelper();
            if (sqliteDatabase == null && helper != null) {
                // On the first call getWritableDatabase opens the file and runs any creation or
                // migration. The handle is then cached, and every DAO built by
                // getOfflineInteractionsDAO shares it.
                sqliteDatabase = helper.getWritableDatabase();
            }

            return sqliteDatabase;
        }

        @Override
        public boolean isAppInBackground() {
            try
            {
                // On any failure, including a missing context, this reports the app as not in
                // background (false).
                return getQuatatoOne().quatatoContext.isAppInBackground();
            }
            catch (Exception ex)
            {
                getLogger().error(ex, null);
                return false;
            }

        }
    }
}

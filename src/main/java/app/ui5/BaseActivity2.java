package app.ui5;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.booking.ProfileActions;
import app.bridge.DelegateHolder;
import app.core.MixedComponent;
import app.events2.SharedEvents;
import app.navigation.NavigationStepHandler;
import app.onboarding.OnboardingStateStore;
import app.preferences.PreferencesStore;
import app.settings.ThemeSyncTask;
import app.settings.theme.ThemeSettingsDelegate;
import settingsdelegate.SettingsDelegate;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of the app's injected activities. It owns the activity's component manager, so
 * generatedComponent() returns the activity component (app.injection.AppComponent) built from the
 * application's singleton component, and its view models come from Hilt's factory. inject() runs
 * as soon as a context is available, before onCreate; subclasses override it to fill their fields.
 */
public abstract class BaseActivity2 extends app.base.BaseDialogActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Set by the injecting subclasses from the singleton component.
     */
    public SharedEvents sharedEvents;
    public PreferencesStore preferencesStore;
    public OnboardingStateStore appSettingsStore;

    /**
     * Set by the injecting subclasses from the activity component (app.injection.AppComponent's
     * profileActions(), delegateHolder() and themeSyncTask()).
     */
    public ProfileActions profileActions;
    public DelegateHolder delegateHolder;
    public ThemeSyncTask themeSyncTask;

    /**
     * Navigation of this activity's compose screens: its screens post their navigation commands
     * here and the activity's NavigationEffects collects them.
     */
    public final MixedComponent lifecycleOwnerNavigator = new MixedComponent();

    /**
     * Whether a fragment of this activity reported that it paused; fragments set it from their
     * own onPause and onResume.
     */
    private boolean iamPaused = false;

    public BaseActivity2() {
        super();
        addOnContextAvailableListener(new NavigationStepHandler(this, 6));
    }

    /**
     * Member injection. This base has no injected fields of its own; a subclass with fields
     * overrides it and guards against running twice.
     */
    public void inject() {
    }

    /**
     * Fills this base's injected fields, from the activity component and its parent (the singleton
     * component), for the injecting subclasses; returns the activity component.
     */
    protected app.injection.AppComponent injectBaseFields() {
        app.injection.AppComponent activityComponent = (app.injection.AppComponent) generatedComponent();
        profileActions = activityComponent.profileActions();
        delegateHolder = activityComponent.delegateHolder();
        themeSyncTask = activityComponent.themeSyncTask();
        app.injection.AppComponent2 component = activityComponent.parent;
        preferencesStore = (PreferencesStore) component.preferencesStoreProvider.get();
        sharedEvents = (SharedEvents) component.sharedEventsProvider.get();
        appSettingsStore = (OnboardingStateStore) component.appSettingsStoreProvider.get();
        return activityComponent;
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode lasts as long as the process: the stored theme is applied again before the
        // activity takes its configuration (ThemeSyncTask's kind that copies the stored setting).
        if (getApplication() instanceof GeneratedComponentManager) {
            app.injection.AppComponent2 singleton = (app.injection.AppComponent2) ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
            new ThemeSyncTask((ThemeSettingsDelegate) singleton.themeSettingsDelegateProvider.get(),
                    (SettingsDelegate) singleton.settingsDelegateProvider.get()).execute(null);
        }
        super.onCreate(savedInstanceState);
        // Only an application that holds the component graph can supply the retained component.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void setIamPaused(boolean paused) {
        this.iamPaused = paused;
    }

    public final boolean isIamPaused() {
        return iamPaused;
    }
}

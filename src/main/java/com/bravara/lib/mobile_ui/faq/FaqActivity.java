package com.bravara.lib.mobile_ui.faq;

import android.os.Bundle;

import app.base.ResultFinishingActivity;
import app.compose.ComposableContent;
import app.events2.SharedEvents;
import app.faq.FaqComponent;
import app.faq.FaqScreenLambda;
import app.injection.AppComponent;
import app.injection.AppComponent2;
import app.navigation.NavigationStepHandler;
import app.preferences.PreferencesStore;
import app.onboarding.OnboardingStateStore;
import app.ui3.ComposeViewHelper;

/**
 * FAQ screen. Its inject() assigns only the inherited fields and no screen-specific dependencies.
 */
public final class FaqActivity extends ResultFinishingActivity {
    public static final int defaultValue = 0;
    public boolean injected = false;

    public FaqActivity() {
        // Registered in the constructor so it is in place before onCreate dispatches context
        // availability.
        addOnContextAvailableListener(new NavigationStepHandler(this, 18));
    }

    @Override
    public final void inject() {
        // Guarded so that repeated inject() calls keep the fields as first assigned.
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException unless the component is both a FaqComponent and an
            // AppComponent.
            AppComponent appComponent = (AppComponent) ((FaqComponent) getComponent());
            this.profileActions = appComponent.profileActions();
            this.delegateHolder = appComponent.delegateHolder();
            this.themeSyncTask = appComponent.themeSyncTask();
            AppComponent2 appComponent2Parent = appComponent.parent;
            this.sharedEvents = (SharedEvents) appComponent2Parent.sharedEventsProvider.get();
            this.preferencesStore = (PreferencesStore) appComponent2Parent.preferencesStoreProvider.get();
            this.appSettingsStore = (OnboardingStateStore) appComponent2Parent.appSettingsStoreProvider.get();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComposeViewHelper.setComposeContent(this, new ComposableContent(195478441, new FaqScreenLambda(this, 0), true));
    }
}

/*
 * An activity that fills its service fields once from the dependency component and then gives its
 * whole screen to a shared FAQ content function. The constructor registers a navigation step
 * handler for when the context becomes available. inject() takes the per-activity services from
 * the AppComponent and the event and store singletons from that component's parent.
 */
package com.bravara.lib.mobile_ui.faq;

import android.os.Bundle;

import app.base.ResultFinishingActivity;
import app.events2.SharedEvents;
import app.faq.FaqContentKt;
import app.injection.AppComponent;
import app.injection.AppComponent2;
import app.navigation.NavigationStepHandler;
import app.preferences.PreferencesStore;
import app.onboarding.OnboardingStateStore;

public final class FaqActivity extends ResultFinishingActivity {
    public static final int defaultValue = 0;
    public boolean injected = false;

    public FaqActivity() {
        // Registered in the constructor so the handler is in place before the base onCreate
        // dispatches context availability.
        addOnContextAvailableListener(new NavigationStepHandler(this, 18));
    }

    @Override
    public final void inject() {
        // The flag turns repeat calls into no-ops, so each field is assigned at most once.
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException unless the component is an AppComponent.
            AppComponent appComponent = (AppComponent) generatedComponent();
            this.profileActions = appComponent.profileActions();
            this.delegateHolder = appComponent.delegateHolder();
            this.themeSyncTask = appComponent.themeSyncTask();
            AppComponent2 singletonComponent = appComponent.parent;
            // A provider bound to an object of another type fails here with ClassCastException.
            this.sharedEvents = (SharedEvents) singletonComponent.sharedEventsProvider.get();
            this.preferencesStore = (PreferencesStore) singletonComponent.preferencesStoreProvider.get();
            this.appSettingsStore = (OnboardingStateStore) singletonComponent.appSettingsStoreProvider.get();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaqContentKt.showFaqContent(this);
    }
}

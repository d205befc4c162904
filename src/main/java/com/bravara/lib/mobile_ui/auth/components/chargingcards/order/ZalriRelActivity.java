/*
 * Screen that shows Compose content and, on back, finishes with a cancelled result. Dependencies
 * come from a generated component: activity-scoped ones directly, shared ones through the parent
 * component's providers, with a flag so repeated inject calls do nothing. A context-available
 * listener is added in the constructor, before any creation callback can fire.
 */
package com.bravara.lib.mobile_ui.auth.components.chargingcards.order;

import android.os.Bundle;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui5.BaseActivity2;

import zalrirel.ZalriRelComponent;
import zalrirel.ZalriRelContent;

import app.ui3.ComposeViewHelper;

import app.coroutines4.NoticeEvents;

import app.events2.SharedEvents;

import app.injection.AppComponent;
import app.injection.AppComponent2;

import app.navigation.NavigationStepHandler;

import app.preferences.PreferencesStore;

import app.onboarding.OnboardingStateStore;

public final class ZalriRelActivity extends BaseActivity2 {
    public static final int stable = 0;
    public NoticeEvents hinterEventQueue;
    public boolean injected = false;

    public ZalriRelActivity() {
        // Listeners added here run when the activity gets its context during creation, so
        // registering must happen in the constructor.
        addOnContextAvailableListener(new NavigationStepHandler(this, 22));
    }

    // Field injection, done once per instance.
    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // Cast twice; a component that is not both types fails here with ClassCastException.
            AppComponent activityComponent = (AppComponent) (ZalriRelComponent) generatedComponent();
            profileActions = activityComponent.profileActions();
            delegateHolder = activityComponent.delegateHolder();
            themeSyncTask = activityComponent.themeSyncTask();
            // Each get() asks the parent's provider, which decides whether a shared instance comes
            // back.
            AppComponent2 singletonComponent = activityComponent.parent;
            sharedEvents = (SharedEvents) singletonComponent.sharedEventsProvider.get();
            preferencesStore = (PreferencesStore) singletonComponent.preferencesStoreProvider.get();
            appSettingsStore = (OnboardingStateStore) singletonComponent.appSettingsStoreProvider.get();
            hinterEventQueue = (NoticeEvents) singletonComponent.noticeEventsProvider.get();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back always ends the screen as cancelled, bypassing default back handling.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // super.onCreate runs first so the base class is set up before the Compose content is
        // attached.
        ComposeViewHelper.setComposeContent(this, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(1147260293, true, new ZalriRelContent(this, 0)));
    }
}

/*
 * An activity that injects its services once, hosts a Jetpack Compose screen, and can restart the
 * app's main activity. inject() reads per-activity services from the component and the event,
 * store and notice singletons from its parent. onCreate wraps a Compose tree in a ComposeView,
 * gives that tree this activity through ComposeHostContent, and makes the view the content view.
 */
package com.bravara.lib.mobile_ui.gardatra;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.compose.ui.platform.ComposeView;

import app.base.ResultFinishingActivity;
import app.gardatra.GardaTraComponent;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.coroutines4.NoticeEvents;
import app.events2.SharedEvents;
import app.injection.AppComponent;
import app.injection.AppComponent2;
import app.navigation.NavigationStepHandler;
import app.preferences.PreferencesStore;
import app.onboarding.OnboardingStateStore;
import app.ui.compose.ComposeHostContent;

public final class GardaTraActivity extends ResultFinishingActivity {
    public static final int defaultValue = 0;
    public boolean injected = false;
    /**
     * Assigned only by inject(), and null until then.
     */
    public NoticeEvents stateHolder;

    public GardaTraActivity() {
        addOnContextAvailableListener(new NavigationStepHandler(this, 9));
    }

    @Override
    public final void inject() {
        // Guards against repeat calls, so each field is assigned at most once.
        if (!this.injected) {
            this.injected = true;
            // generatedComponent() must return an object that is both a GardaTraComponent and an
            // AppComponent, or this cast throws ClassCastException.
            AppComponent appComponent = (AppComponent) ((GardaTraComponent) generatedComponent());
            this.profileActions = appComponent.profileActions();
            this.delegateHolder = appComponent.delegateHolder();
            this.themeSyncTask = appComponent.themeSyncTask();
            AppComponent2 appComponent2Parent = appComponent.parent;
            this.sharedEvents = (SharedEvents) appComponent2Parent.sharedEventsProvider.get();
            this.preferencesStore = (PreferencesStore) appComponent2Parent.preferencesStoreProvider.get();
            this.appSettingsStore = (OnboardingStateStore) appComponent2Parent.appSettingsStoreProvider.get();
            this.stateHolder = (NoticeEvents) appComponent2Parent.noticeEventsProvider.get();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Built in code with no attribute set, and given its content before setContentView
        // attaches it.
        ComposeView composeView = new ComposeView(this, null, 0);
        // The integer is the key Compose uses to identify this lambda across recompositions.
        composeView.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-1148002803, true, new ComposeHostContent(7, composeView, this)));
        setContentView(composeView);
    }

    /**
     * With restore true, the task is cleared and MainActivity becomes its new root. With false, if
     * MainActivity is already in the task, every activity above it finishes; otherwise a new
     * instance starts on top.
     */
    public final void navigateToMain(boolean restore) {
        Intent intent = new Intent("android.intent.action.MAIN");
        // The target is named by a string, so moving or renaming MainActivity breaks this only at
        // run time.
        intent.setComponent(new ComponentName(getApplicationContext().getPackageName(), "com.bravara.lib.mobile_ui.main.MainActivity"));
        // Either clears the whole task or only the activities above the main screen
        intent.addFlags(restore ? (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK) : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}

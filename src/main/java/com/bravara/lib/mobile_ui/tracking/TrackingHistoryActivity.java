/*
 * An activity wired for Hilt injection by hand. It lazily creates a single
 * ActivityComponentManager, serves that manager's component to Hilt, and routes default ViewModel
 * creation through Hilt's activity factory. onCreate turns on edge-to-edge drawing, then calls
 * initViewModel, which runs the superclass onCreate and keeps the manager's
 * SavedStateHandleHolder. It then sets Compose content from CardListComposables.iconContent.
 * onDestroy clears that same holder, so initViewModel and onDestroy share the viewModelComponent
 * field.
 */
package com.bravara.lib.mobile_ui.tracking;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

import app.debug.tracking.CardListComposables;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.navigation.NavigationStepHandler;

import androidx.activity.compose.ComponentActivityKt;

import kotlin.jvm.functions.Function2;

import dagger.hilt.internal.GeneratedComponentManager;

public final class TrackingHistoryActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder viewModelComponent;

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public TrackingHistoryActivity() {
        // Registered in the constructor, so the listener is in place before the activity gets its
        // context and reaches onCreate.
        addOnContextAvailableListener(new NavigationStepHandler(this, 16));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory modelProviderFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, modelProviderFactory);
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked first read see a fully built
     * manager. The second check under componentLock stops two threads from each creating one, so
     * each activity instance gets one manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void initViewModel(Bundle bundle) {
        // The superclass onCreate runs here rather than in onCreate, so the rest of this method
        // works on an already created activity.
        super.onCreate(bundle);
        SavedStateHandleHolder pageProgressController = getComponentManager().getSavedStateHandleHolder();
        // Kept in a field so onDestroy clears this same holder; the field stays null if this
        // method never ran.
        viewModelComponent = pageProgressController;
        // Extras are set only while the holder is invalid, and onDestroy clears it.
        if (pageProgressController.isInvalid()) {
            pageProgressController.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        EdgeToEdge.enable(this);
        initViewModel(bundle);
        // A null parent means setContent uses its default composition parent. The content is cast
        // to Function2 because the Kotlin setContent takes a two-argument composable lambda.
        ComponentActivityKt.setContent(this, null, (Function2) CardListComposables.iconContent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder pageProgressController = viewModelComponent;
        // The null check covers an activity destroyed before initViewModel set the field.
        if (pageProgressController != null) {
            pageProgressController.clear();
        }
    }
}

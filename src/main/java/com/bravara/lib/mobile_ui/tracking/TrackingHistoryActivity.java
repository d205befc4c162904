package com.bravara.lib.mobile_ui.tracking;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.activity.ActivityWindowSetup;
import app.activity.ComponentActivity;

import app.debug.tracking.CardListComposables;

import app.dispatch4.PageProgressController;

import app.navigation.NavigationStepHandler;

import app.ui3.ComposeViewHelper;

import shared.EvUiKt;

import componentmanagers.ComponentManager;

import generatedcomponents.GeneratedComponent;

public final class TrackingHistoryActivity extends ComponentActivity implements GeneratedComponent {
    public PageProgressController viewModelComponent;

    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully built instance from
     * any thread.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public TrackingHistoryActivity() {
        addOnContextAvailableListener(new NavigationStepHandler(this, 16));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory modelProviderFactory = super.getDefaultViewModelProviderFactory();
        return EvUiKt.createActivityViewModelProvider(this, modelProviderFactory);
    }

    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock, so two threads that both pass the first check
                // build only one ComponentManager.
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this, 0);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Calls super.onCreate itself, so onCreate must not call it a second time.
     */
    public final void initViewModel(Bundle bundle) {
        super.onCreate(bundle);
        PageProgressController pageProgressController = getComponentManager().getPageProgressController();
        viewModelComponent = pageProgressController;
        // Extras are set only while target is null, and onDestroy resets target to null.
        if (pageProgressController.target == null) {
            pageProgressController.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Window setup runs before super.onCreate, which happens inside initViewModel.
        ActivityWindowSetup.setUp(this);
        initViewModel(bundle);
        ComposeViewHelper.setComposeContent(this, CardListComposables.iconContent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PageProgressController pageProgressController = viewModelComponent;
        if (pageProgressController != null) {
            pageProgressController.target = null;
        }
    }
}

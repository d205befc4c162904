package com.zalbetia.mxo.internal.ui.components.navigation;

/**
 * Implemented by fragments shown in {@link UiComponentNavigation} that are told when a back navigation has finished.
 */
public interface UIComponentNavigationEventReceiver {
    void onNavigateBackCompleted();
}

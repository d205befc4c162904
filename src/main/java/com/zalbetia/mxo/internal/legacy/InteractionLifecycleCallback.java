package com.zalbetia.mxo.internal.legacy;

import android.view.View;

/**
 * Base interface for callbacks related to Interaction lifecycle events
 */
public interface InteractionLifecycleCallback {

    /**
     * Method that is called when a view representing an interaction appears on screen
     * @param interactionName name of the interaction that the view represents
     * @param view the view representing the interaction on the screen
     */
    void onInteractionAppearsOnScreen(String interactionName, View view);

    /**
     * Method that is called when a view representing an interaction is removed from screen
     * @param interactionName name of the interaction that the view represents
     * @param view the view representing the interaction on the screen
     */
    void onInteractionRemovedFromScreen(String interactionName, View view);
}

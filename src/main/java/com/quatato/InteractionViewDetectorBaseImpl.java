package com.quatato;

import android.view.View;

/**
 * Base class for an implementation of the InteractionViewDetector
 */
public abstract class InteractionViewDetectorBaseImpl implements InteractionViewDetector {

    /**
     * Callback that will be notified when an interaction view appears or is
     * removed from screen
     */
    protected InteractionLifecycleCallback lifecycleCallback;

    /**
     * A null callback is allowed; removeInteraction and setInteractionOnScreen then do nothing.
     */
    InteractionViewDetectorBaseImpl(InteractionLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    protected void removeInteraction(String interactionName, View view) {
        if (lifecycleCallback != null) {
            lifecycleCallback.onInteractionRemovedFromScreen(interactionName, view);
        }
    }

    /**
     * Public, unlike removeInteraction, so it can be called from outside subclasses.
     */
    public void setInteractionOnScreen(String interactionName, View view) {
        if (lifecycleCallback != null) {
            lifecycleCallback.onInteractionAppearsOnScreen(interactionName, view);
        }
    }
}

package com.zalbetia.mxo.internal.legacy;

import android.view.View;

/**
 * An implementation of {@link InteractionViewDetector} that implements the callbacks defined in the
 * {@link InteractionViewDetector interface}.
 *
 */
public abstract class InteractionViewDetectorBaseImpl implements InteractionViewDetector {
    /**
     * May be null, in which case both notifications are silently skipped.
     */
    protected InteractionLifecycleCallback lifecycleCallback;

    /**
     * Constructor with a lifecycleCallback.
     * @param callback lifecycleCallback to use.
     */
    InteractionViewDetectorBaseImpl(InteractionLifecycleCallback callback) {
        this.lifecycleCallback = callback;
    }

    /**
     * Notifies the callback that an interaction view has been removed from the view screen.
     * @param interactionId id of view removed.
     * @param view View that was removed.
     */
    protected void removeInteraction(String interactionId, View view) {
        // The removal is only reported when a callback was supplied.
        if (this.lifecycleCallback != null) {
            this.lifecycleCallback.onInteractionRemovedFromScreen(interactionId, view);
        }
    }

    /**
     * Notifies the callback that an interaction view has been seen on the view screen.
     * @param interactionId id of view that was seen.
     * @param view View that was seen
     */
    public void setInteractionOnScreen(String interactionId, View view) {
        // The appearance is only reported when a callback was supplied. This method is public,
        // unlike removeInteraction.
        if (this.lifecycleCallback != null) {
            this.lifecycleCallback.onInteractionAppearsOnScreen(interactionId, view);
        }
    }
}

package com.zalbetia.mxo.internal.legacy;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The element paths of the interactions on screen: each interaction's root view, under which the
 * paths of its elements (capture and tracking points) are looked up.
 */
public class OneInteractionElementsPath {

    private static final OneInteractionElementsPath INSTANCE = new OneInteractionElementsPath();

    private final Map<String, WeakReference<View>> interactionRootViews = new ConcurrentHashMap<>();

    public static OneInteractionElementsPath getInstance() {
        return INSTANCE;
    }

    public void addInteraction(String interactionId, View interactionRootView) {
        if (interactionId != null && interactionRootView != null) {
            interactionRootViews.put(interactionId, new WeakReference<>(interactionRootView));
        }
    }

    public void removeInteraction(String interactionId, View interactionRootView) {
        if (interactionId != null) {
            interactionRootViews.remove(interactionId);
        }
    }

    /** The root view of an interaction on screen, or null. */
    public View getInteractionRootView(String interactionId) {
        WeakReference<View> view = interactionId == null ? null : interactionRootViews.get(interactionId);
        return view == null ? null : view.get();
    }
}

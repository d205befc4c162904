package com.zalbetia.mxo.internal.legacy;

import android.view.View;

import java.util.List;

/**
 * Base interface for an SDK class that sorts Views for controlling Display Priority
 */
public interface InteractionsSorter {

    /**
     * Sorts a list of views. The views represent interactions for which
     * a single InteractionRunnable can be shown. This can be influenced by Display Priority
     * @param sourceList
     * @return the sorted list of views
     */
    List<View> sortInteractionViews(List<View> sourceList);
}

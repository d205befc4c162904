package com.zalbetia.mxo.internal.legacy;

import android.view.View;

/**
 * Base interface once can have an implementation to find views that are visible on canvas and match
 * names of existing interactions
 */
public interface InteractionViewDetector {

    /**
     * Checks if a certain view is added to the visible screen hierarchy
     * @param view
     * @return true if the view was added to the screen
     */
    boolean isViewAddedToScreen(View view);

    /**
     * Checks if a certain view was removed from the visible screen hierarchy
     * @param view
     * @return true if the view was removed from the screen
     */
    boolean isViewRemovedFromScreen(View view);

    /**
     * Forces immediate refresh of the visibility changes on screen
     */
    void forceSearch();
}

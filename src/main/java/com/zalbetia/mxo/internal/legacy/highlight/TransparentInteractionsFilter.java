package com.zalbetia.mxo.internal.legacy.highlight;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalbetia.mxo.internal.runtime.InteractionIdHelper;
import com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath;

import java.util.List;

/**
 * Drops interaction views that are not visibly showing content, keeping valid activity
 * interactions.
 */
class TransparentInteractionsFilter  {

    /**
     * Filters interaction views in place, leaving only the visible ones and the valid
     * activity interactions.
     *
     * @param context     current (on screen) activity
     * @param allInteractions list of views to filter
     * @return the same list without the filtered out views.
     */
    static List<View> filterInteractions(Activity context, List<View> allInteractions) {

        //remove every interaction view that should not be kept
        for (int i = 0; i < allInteractions.size(); i++) {

            // Removes views that should not be kept. The i-- stops the element shifted into slot i
            // from being skipped. The passed list is changed in place and must support removal.
            if (!isInteractionInvisible(context, allInteractions.get(i))) {

                allInteractions.remove(i);
                i--;
            }
        }

        return allInteractions;
    }

    /**
     * Returns true when the interaction view should be kept.
     */
    private static boolean isInteractionInvisible(Activity context, View interactionView) {

        boolean isActivityInteractionValid = false;

        // Only VISIBLE counts; INVISIBLE and GONE are both treated as hidden.
        boolean isInteractiveViewVisible = interactionView.getVisibility() == View.VISIBLE;
        boolean hasAnyVisibleChild = false;

        // a visible view group needs at least one visible child
        if (isInteractiveViewVisible) {
            // A visible view that is neither a ViewGroup nor a WebView never sets
            // hasAnyVisibleChild, nor does an empty group. Such views are kept only as valid
            // activity interactions.
            if (interactionView instanceof ViewGroup && !(interactionView instanceof WebView)) {
                ViewGroup iViewGroup = (ViewGroup)interactionView;
                for (int j = 0; j < iViewGroup.getChildCount(); j++) {

                    hasAnyVisibleChild =
                            hasAnyVisibleChild
                                    || iViewGroup.getChildAt(j).getVisibility() == View.VISIBLE;
                }
            }
            // WebView is a special case here, a visible WebView is always kept
            else if (interactionView instanceof WebView) {
                hasAnyVisibleChild = true;
            }
        }
        View actionBar = null;

        // Hidden or empty views get a second chance as activity interactions with a defined path.
        // A null activity skips this check.
        if (!isInteractiveViewVisible || !hasAnyVisibleChild) {
            if (context != null) {

                String thisInteractionPath =
                        InteractionIdHelper.getDefinedInteractionPath(interactionView);

                if (thisInteractionPath != null) // Interaction defined
                {

                    if (OneInteractionElementsPath.isActivityInteraction(thisInteractionPath)) {
                        actionBar = ActionBarFinder.findActionBar(context, interactionView);
                        // Valid if the action bar has at least one trackable element.
                        isActivityInteractionValid =
                                OneInteractionElementsPath.interactionContainsTrackableElements("", actionBar);
                    }
                }
            }
        }

        return isInteractiveViewVisible && hasAnyVisibleChild
                || isActivityInteractionValid;
    }
}

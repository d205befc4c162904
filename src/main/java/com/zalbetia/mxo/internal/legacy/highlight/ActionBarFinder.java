/*
 * Finds the view that acts as an activity's action bar. It tries the framework
 * "action_bar_container" id, then a Toolbar found by class name under the content view, then
 * "abs__action_bar_container" in the android package, and last "action_bar_container" from the
 * app's own package. Activities that reach that last step are recorded in a static map, which
 * isActionBarFromPackage reads. A found bar is dropped (null) when it sits inside the caller-given
 * view.
 */
package com.zalbetia.mxo.internal.legacy.highlight;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Library util class that handle with the actions bar of any activity
 */
public class ActionBarFinder {
    private static final String ANDROID = "android";
    /**
     * Keyed by the activity's hashCode; findActionBar puts true when it falls through to the
     * app-package lookup.
     */
    private static final Map<Integer, Boolean> isActionBarFromPackageMap = new HashMap<>();

    private ActionBarFinder() {
        //nothing to do here
    }

    public static View findActionBar(final Activity activity) {
        final ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // The first child of the content frame is the view the action bar must not lie inside.
        return findActionBar(activity, contentView.getChildAt(0));
    }

    /**
     * Depth-first search by class name for either the androidx or the framework Toolbar. The loop
     * stops at the first hit, including one found deeper by recursion.
     */
    private static ViewGroup findToolbar(ViewGroup viewGroup) {
        ViewGroup toolbar = null;
        for (int i = 0, l = viewGroup.getChildCount(); i < l; i++) {
            View v = viewGroup.getChildAt(i);
            if ("androidx.appcompat.widget.Toolbar".equals(v.getClass().getName()) || "android.widget.Toolbar".equals(v.getClass().getName())) {
                toolbar = (ViewGroup) v;
            } else if (v instanceof ViewGroup) {
                toolbar = findToolbar((ViewGroup) v);
            }
            if (toolbar != null) {
                break;
            }
        }
        return toolbar;
    }

    private static View getActionBarView(final View window, final String actionBarContainerName,
                                         final String packageName, final Resources resources) {
        final int actionBarId = resources.getIdentifier(actionBarContainerName, "id", packageName);
        // getIdentifier returns 0 when no such id exists, and then no view lookup is made.
        return actionBarId == 0 ? null : window.findViewById(actionBarId);
    }

    private static View getActionBarViewByPackage(Activity activity) {
        return getActionBarView(activity.getWindow().getDecorView(), "action_bar_container", activity.getPackageName(), activity.getResources());
    }

    private static View getSupportActionBarView(Activity activity){
        return getActionBarView(activity.getWindow().getDecorView(), "abs__action_bar_container", ANDROID, activity.getResources());
    }

    public static Boolean isActionBarFromPackage(Activity activity){
        if(activity == null){
            return Boolean.FALSE;
        }
        // An activity that was never recorded, or a null activity, gives false.
        Boolean isFrompackage = isActionBarFromPackageMap.get(activity.hashCode());
        if(isFrompackage != null){
            return isFrompackage;
        }
        return false;
    }

    public static View findActionBar(final Activity activity, final View view) {
        //check the actionbar in view and supportview views
        View actionBar = getActionBarView(activity);
        if (actionBar == null) {
            ViewGroup androidView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            actionBar = findToolbar(androidView);
            if (actionBar == null) {
                actionBar = getSupportActionBarView(activity);
            }
            if (actionBar == null) {
                actionBar = getActionBarViewByPackage(activity);
                // Marked true whether or not this last lookup found a view.
                isActionBarFromPackageMap.put(activity.hashCode(), true);
            }
        }
        if (actionBar == null) {
            return null;
        }
        View actionBarParent = (View) actionBar.getParent();
        // Climbs parent views until it meets view or reaches a parent whose own parent is not a
        // View.
        while (actionBarParent != null && !actionBarParent.equals(view) && actionBarParent.getParent() instanceof View) {
            actionBarParent = (View) actionBarParent.getParent();
        }
        // Example: a Toolbar nested in the layout passed as view makes the climb stop on view, so
        // null is returned.
        return actionBarParent != null && actionBarParent.equals(view) ? null : actionBar;
    }

    private static View getActionBarView(Activity activity) {
        return getActionBarView(activity.getWindow().getDecorView(), "action_bar_container", ANDROID, activity.getResources());
    }
}

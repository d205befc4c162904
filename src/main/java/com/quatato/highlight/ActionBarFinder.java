package com.quatato.highlight;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * This class handles finding action bar on activity screen, since it can be located at different positions and
 * there are different ways to find each position.
 */
public class ActionBarFinder {

    private static final String ANDROID = "android";

    private ActionBarFinder() {
    }

    /**
     * Return action bar view if it was found on this screen, null otherwise
     *
     * @param activity - activity that should be scanned for action bar
     * @return view that represents action bar
     */
    public static View findActionBar(Activity activity) {
        // The first child of the content frame is the view the action bar must not sit inside. If
        // the frame is empty this is null and no candidate is excluded.
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View tempActionBar = contentView.getChildAt(0);
        return findActionBar(activity, tempActionBar);
    }

    /**
     * Return view with toolbar class if it was found in content view hierarchy, null otherwise
     *
     * @param activityContentView - activity content view
     * @return view that represents toolbar
     */
    private static ViewGroup findToolbar(ViewGroup activityContentView) {
        ViewGroup toolbar = null;
        int children = activityContentView.getChildCount();
        for (int i = 0; i < children; i++) {
            View child = activityContentView.getChildAt(i);
            // Only these exact class names match, so a Toolbar subclass is not taken itself. It is
            // still searched as a ViewGroup. The search is depth-first and the first match wins.
            if (child.getClass().getName().equals("androidx.appcompat.widget.Toolbar")
                    || child.getClass().getName().equals("android.widget.Toolbar")) {
                toolbar = (ViewGroup) child;
            } else if (child instanceof ViewGroup) {
                toolbar = findToolbar((ViewGroup) child);
            }
            if (toolbar != null) {
                return toolbar;
            }
        }
        return toolbar;
    }

    private static View getActionBarView(View rootView, String actionBarName, String actionBarPackage, Resources resources) {
        return rootView.findViewById(
                resources.getIdentifier(actionBarName, "id", actionBarPackage));
    }

    private static View getActionBarViewByPackage(Activity activity) {
        return getActionBarView(activity.getWindow().getDecorView(), "action_bar_container", activity.getPackageName(), activity.getResources());
    }

    private static View getSupportActionBarView(Activity activity) {
        return getActionBarView(activity.getWindow().getDecorView(), "abs__action_bar_container", ANDROID, activity.getResources());
    }

    private static View getActionBarView(Activity activity) {
        return getActionBarView(activity.getWindow().getDecorView(), "action_bar_container", ANDROID, activity.getResources());
    }

    /**
     * Return action bar view if it was found on this screen, null otherwise
     *
     * @param activity - activity that should be scanned for action bar
     * @return view that represents action bar
     */
    public static View findActionBar(Activity activity, View tempActionBar) {
        // Lookup order: the platform action bar container, then a Toolbar inside the content view,
        // then "abs__action_bar_container" under the "android" package, then
        // "action_bar_container" under the app's own package.
        View actionBar = getActionBarView(activity);
        if (actionBar == null) {
            ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            ViewGroup toolbar;
            toolbar = findToolbar(contentView);
            if (toolbar != null) {
                actionBar = toolbar;
            } else {
                actionBar = getSupportActionBarView(activity);
                if (actionBar == null) {
                    actionBar = getActionBarViewByPackage(activity);
                }
            }
        }
        /*
         * Returns actionBar if it's not a part of tempActionBar (content view)
         * Iterates parent tree of actionBar to find if one of parent views is tempActionBar (content view)
         */
        if (actionBar != null) {
            // Walk up from the candidate's parent. The loop stops at tempActionBar or at a parent
            // that is not a View, such as the window root. The candidate is returned only when it
            // does not lie inside tempActionBar.
            View parent = (View) actionBar.getParent();
            while (parent != null) {
                if (parent.equals(tempActionBar)) {
                    break;
                }
                if (parent.getParent() instanceof View) {
                    parent = (View) parent.getParent();
                } else {
                    parent = null;
                    break;
                }
            }
            if (parent == null) {
                return actionBar;
            }
            if (!parent.equals(tempActionBar)) {
                return actionBar;
            }
        }
        return null;
    }
}

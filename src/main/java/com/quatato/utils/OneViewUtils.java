package com.quatato.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * An utility classes for views comparisons.
 */
public class OneViewUtils {

    /**
     * May be null; every check then returns false.
     */
    private View view;

    private OneViewUtils(final View view) {
        this.view = view;
    }

    /**
     * Creates a view wrapper to make comparisons.
     *
     * @param view a view to wrap
     * @return OneViewUtils instance
     */
    public static OneViewUtils forView(final View view) {
        return new OneViewUtils(view);
    }

    /**
     * Checks if {@link #view} is a child of the target {@code view}
     *
     * @param view a target view
     * @return boolean value
     */
    public boolean isChildOf(final View view) {
        // True when the given view is a strict ancestor of the wrapped view.
        return isParentOf(this.view, view);
    }

    /**
     * Checks if {@link #view} is over {@code view}, meaning {@code view} is an ancestor of
     * {@link #view}, or they share a common ancestor and {@link #view}'s branch is displayed
     * after {@code view}'s branch on the screen.
     *
     * @param view a target view
     * @return boolean value
     */
    public boolean isOver(final View view) {
        // Maps each ancestor of the wrapped view to its child on the path down to the wrapped
        // view.
        final HashMap<ViewGroup, View> treeTopDownMap = new HashMap<>();

        if (this.view == null || view == null) {
            return false;
        }
        View currentView = this.view;
        while (currentView.getParent() != null && (currentView.getParent() instanceof ViewGroup)) {
            final ViewGroup parent = (ViewGroup) currentView.getParent();
            treeTopDownMap.put(parent, currentView);
            currentView = parent;
        }

        // A target that is an ancestor of the wrapped view counts as under it.
        if (view instanceof ViewGroup && treeTopDownMap.get((ViewGroup) view) != null) {
            return true;
        }

        // The first ancestor of the target found in the map is the lowest common ancestor. Its
        // children are compared by index. For example, if the wrapped view sits under child 1 and
        // the target under child 0, 1 > 0 gives true. The same view, or a wrapped view that is an
        // ancestor of the target, gives equal indexes and false.
        currentView = view;
        while (currentView.getParent() != null && (currentView.getParent() instanceof ViewGroup)) {
            final ViewGroup parent = (ViewGroup) currentView.getParent();
            final View parentLeftChild = treeTopDownMap.get(parent);

            if (parentLeftChild != null) {
                return parent.indexOfChild(parentLeftChild) > parent.indexOfChild(currentView);
            }

            currentView = parent;
        }

        // Reached when the two views share no ancestor.
        return false;
    }

    /**
     * Checks if {@link #view} is a parent of the target {@code view}.
     *
     * @param view a target view
     * @return boolean value
     */
    public boolean isParentOf(final View view) {
        // True when the wrapped view is a strict ancestor of the given view.
        return isParentOf(view, this.view);
    }

    /**
     * Checks if {@code view} is a parent of the target {@code target}.
     *
     * @param target a target
     * @param view a view to check
     * @return boolean value
     */
    private static boolean isParentOf(View target, final View view) {
        // Only a ViewGroup can be an ancestor, and a view is never its own ancestor. The walk
        // stops at the first parent that is not a ViewGroup.
        if (view == null || target == null) {
            return false;
        }

        if (!(view instanceof ViewGroup)) {
            return false;
        }

        if (target == view) {
            return false;
        }

        ViewGroup targetParent;
        while (target.getParent() instanceof ViewGroup) {
            targetParent = (ViewGroup) target.getParent();
            if (targetParent == view) {
                return true;
            }
            target = targetParent;
        }
        return false;
    }
}

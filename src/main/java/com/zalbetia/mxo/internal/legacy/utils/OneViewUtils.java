/*
 * Answers ancestry and stacking questions about one wrapped view against another view. It does so
 * by walking getParent chains upward while each parent is a ViewGroup. forView wraps the view.
 * isChildOf and isParentOf share one ancestor walk with the roles swapped, and isOver compares
 * child indexes at the nearest shared ancestor.
 */
package com.zalbetia.mxo.internal.legacy.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class OneViewUtils {

    private View view;

    private OneViewUtils(View view) {
        this.view = view;
    }

    public static OneViewUtils forView(View viewToCheck) {
        return new OneViewUtils(viewToCheck);
    }

    /**
     * True when the given view is a strict ancestor of the wrapped view.
     */
    public boolean isChildOf(View view) {
        return isParentOf(this.view, view);
    }

    /**
     * Returns false when either view is null or when the two parent chains never meet.
     */
    public boolean isOver(View view) {
        // Maps each ancestor of the wrapped view to its child on the path down to the wrapped
        // view, so one lookup at any level finds the branch that holds it.
        Map<ViewGroup, View> siblingMap = new HashMap<ViewGroup, View>();
        View previousSibling = this.view;
        if (previousSibling != null && view != null) {
            while (previousSibling.getParent() != null
                    && previousSibling.getParent() instanceof ViewGroup) {

                ViewGroup parent = (ViewGroup) previousSibling.getParent();

                siblingMap.put(parent, previousSibling);

                previousSibling = parent;
            }
            View other = view;
            if (other instanceof ViewGroup) {
                // The other view is itself an ancestor of the wrapped view, and that counts as
                // being over it.
                if (siblingMap.get(other) != null) {
                    return true;
                }
            }

            while (other.getParent() != null && other.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) other.getParent();

                View siblingParent = siblingMap.get(parent);

                if (siblingParent != null) {
                    int siblingParentIndex = 0;
                    int otherIndex = 0;
                    siblingParentIndex = parent.indexOfChild(siblingParent);
                    otherIndex = parent.indexOfChild(other);
                    // Example: a shared parent has A at index 0 and B at index 1. With the wrapped
                    // view inside B and the other view inside A, 1 > 0 gives true, and equal
                    // indexes give false.
                    return siblingParentIndex > otherIndex;
                }
                other = parent;
            }
        }
        return false;
    }

    /**
     * True when the wrapped view is a strict ancestor of the given view.
     */
    public boolean isParentOf(View view) {

        return isParentOf(view, this.view);

    }

    private static boolean isParentOf(View child, View parent) {
        if (child == null || parent == null) {
            return false;
        }
        if (!(parent instanceof ViewGroup)) {
            return false;
        }
        // A view never counts as its own parent.
        if (parent == child) {
            return false;
        }
        while (child.getParent() instanceof ViewGroup) {
            ViewGroup currentParent = (ViewGroup) child.getParent();
            if (currentParent == parent) {
                return true;
            }
            child = currentParent;
        }

        return false;
    }
}

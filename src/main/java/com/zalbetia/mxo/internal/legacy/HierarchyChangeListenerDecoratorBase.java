package com.zalbetia.mxo.internal.legacy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * Decorator class for {@link ViewGroup.OnHierarchyChangeListener} that is to be used to decorate
 * existing {@link ViewGroup.OnHierarchyChangeListener}.
 *
 */
abstract class HierarchyChangeListenerDecoratorBase
        implements ViewGroup.OnHierarchyChangeListener {
    /**
     * May be null, in which case both callbacks do nothing.
     */
    private ViewGroup.OnHierarchyChangeListener decoratedListener;

    /**
     * Create a new HierarchyChangeListenerDecoratorBase that wraps a {@link
     * ViewGroup.OnHierarchyChangeListener}.
     * @param listener - decorated listener.
     */
    HierarchyChangeListenerDecoratorBase(
        ViewGroup.OnHierarchyChangeListener listener) {
        decoratedListener = listener;
    }

    ViewGroup.OnHierarchyChangeListener getDecoratedListener() {
        return decoratedListener;
    }

    /**
     * {@inheritDoc}. Avoid forwarding onChildViewAdded call to RadioGroup.
     */
    @Override
    public void onChildViewAdded(View parent, View child) {
        // When the parent is a RadioGroup, the event is not forwarded, even if a decorated
        // listener exists.
        if (decoratedListener != null && !(parent instanceof RadioGroup)) {
            decoratedListener.onChildViewAdded(parent, child);
        }
    }

    /**
     * {@inheritDoc}. Avoid forwarding onChildViewRemoved call to RadioGroup.
     */
    @Override
    public void onChildViewRemoved(View parent, View child) {

        // The same RadioGroup exclusion applies to removals, keeping add and remove forwarding
        // symmetric.
        if (decoratedListener != null && !(parent instanceof RadioGroup)) {
            decoratedListener.onChildViewRemoved(parent, child);
        }
    }
}

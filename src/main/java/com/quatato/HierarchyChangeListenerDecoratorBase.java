/*
 * Base for hierarchy-change listeners that wrap another listener. It keeps an optional inner
 * listener and passes child add and remove events on to it, except when the parent is a
 * RadioGroup, where those events are dropped. Subclasses reach the inner listener through
 * getDecoratedListener.
 */
package com.quatato;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

abstract class HierarchyChangeListenerDecoratorBase implements ViewGroup.OnHierarchyChangeListener {
    private ViewGroup.OnHierarchyChangeListener decoratedListener;

    HierarchyChangeListenerDecoratorBase(ViewGroup.OnHierarchyChangeListener decoratedListener){
        this.decoratedListener = decoratedListener;
    }

    ViewGroup.OnHierarchyChangeListener getDecoratedListener() {
        return decoratedListener;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if(decoratedListener != null && !(parent instanceof RadioGroup)) {
            decoratedListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if(decoratedListener != null && !(parent instanceof RadioGroup)) {
            decoratedListener.onChildViewRemoved(parent, child);
        }
    }
}

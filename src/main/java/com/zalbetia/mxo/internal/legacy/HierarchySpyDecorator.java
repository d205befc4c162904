package com.zalbetia.mxo.internal.legacy;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * Decorates the hierarchy listener of every view group in a tree so that a spy (the interactions
 * tracker) hears each view added or removed, while the app's own listener still gets its calls.
 * View groups added later are decorated as they appear.
 */
class HierarchySpyDecorator extends HierarchyChangeListenerDecoratorBase {

    private static final String LISTENER_FIELD_NAME = "mOnHierarchyChangeListener";

    private ViewGroup.OnHierarchyChangeListener spy;

    private HierarchySpyDecorator(ViewGroup.OnHierarchyChangeListener listener, ViewGroup.OnHierarchyChangeListener spy) {
        super(listener);
        this.spy = spy;
    }

    static void decorateTree(ViewGroup root, ViewGroup.OnHierarchyChangeListener spy) {
        if (root == null) {
            return;
        }
        ViewGroup.OnHierarchyChangeListener listener = getListener(root);
        if (listener instanceof HierarchySpyDecorator) {
            ((HierarchySpyDecorator) listener).spy = spy;
        } else {
            root.setOnHierarchyChangeListener(new HierarchySpyDecorator(listener, spy));
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                decorateTree((ViewGroup) child, spy);
            }
        }
    }

    private static ViewGroup.OnHierarchyChangeListener getListener(ViewGroup viewGroup) {
        try {
            Field field = ViewGroup.class.getDeclaredField(LISTENER_FIELD_NAME);
            field.setAccessible(true);
            return (ViewGroup.OnHierarchyChangeListener) field.get(viewGroup);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        super.onChildViewAdded(parent, child);
        spy.onChildViewAdded(parent, child);
        if (child instanceof ViewGroup) {
            decorateTree((ViewGroup) child, spy);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        super.onChildViewRemoved(parent, child);
        spy.onChildViewRemoved(parent, child);
    }
}

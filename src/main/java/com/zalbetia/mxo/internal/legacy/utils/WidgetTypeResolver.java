package com.zalbetia.mxo.internal.legacy.utils;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

public final class WidgetTypeResolver {

    private WidgetTypeResolver() {
        // Utility classes should not have a public or default constructor.
    }

    public static boolean isViewButton(final View view) {
        if (view == null) {
            return false;
        }

        // CompoundButton extends Button, so checkboxes, switches and radio buttons are left out
        // here.
        return view instanceof Button && !(view instanceof CompoundButton);
    }
}

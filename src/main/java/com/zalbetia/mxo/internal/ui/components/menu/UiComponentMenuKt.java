/*
 * Creates a new menu component for a non-null activity and returns null when the activity is null.
 */
package com.zalbetia.mxo.internal.ui.components.menu;

import android.app.Activity;

public final class UiComponentMenuKt {

    public static final <T extends Activity> UiComponentMenu uiComponentMenu(final T activity) {
        return activity == null ? null : new UiComponentMenuImpl();
    }
}

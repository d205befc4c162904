/*
 * Creates message components for an activity or a fragment; each call with a non-null argument
 * yields a fresh instance.
 */
package com.zalbetia.mxo.internal.ui.components.message;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class UiComponentMessageKt {

    public static final <T extends Activity> UiComponentMessage uiComponentMessage(final T activity) {
        return activity == null ? null : new UiComponentMessageImpl();
    }

    /**
     * The fragment is only null-checked, not passed on; a null fragment yields null.
     */
    public static final <T extends Fragment> UiComponentMessage uiComponentMessage(final T fragment) {
        return fragment == null ? null : new UiComponentMessageImpl();
    }
}

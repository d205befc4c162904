package com.zalbetia.mxo.internal.ui.components.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class UiComponentNavigationKt {
    /**
     * Returns a new {@code UiComponentNavigation} to provide navigation direction to the fragment manager attached
     * to the fragment. If the current fragment is null then It returns null.
     */
    public static final <T extends Fragment> UiComponentNavigation uiComponentNavigation(final T fragment) {
        // The fragment is only null-checked and is not handed to the new instance; each non-null
        // call builds a fresh object.
        return (fragment == null) ? null : new UiComponentNavigationImpl();
    }

    /**
     * Returns a new {@code UiComponentNavigation} to provide navigation direction to the fragment manager attached
     * to the activity. If the current activity is null then It returns null.
     */
    public static final <T extends Activity> UiComponentNavigation uiComponentNavigation(final T activity) {
        // As above for an activity: a null activity yields null, otherwise a new instance.
        return (activity == null) ? null : new UiComponentNavigationImpl();
    }
}

package com.quatato.android.infrastructure.features.interactions.fragments;

import android.app.Activity;

import java.util.List;

/**
 * Returns the T instances found active in the given Activity.
 */
public interface FragmentLocator<T> {
    List<T> findActive(Activity activity);
}

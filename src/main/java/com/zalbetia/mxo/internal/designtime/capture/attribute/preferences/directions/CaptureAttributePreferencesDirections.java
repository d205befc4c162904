package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.directions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalbetia.mxo.internal.designtime.R;
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.ui.CaptureAttributePreferencesScopeFragment;
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection;

/**
 * <p>Navigation directions for the CaptureAttributePreferencesScopeFragment.</p>
 */
public final class CaptureAttributePreferencesDirections extends NavigationDirection {
    /**
     * The only instance; the private constructor stops any other from being created.
     */
    public static final CaptureAttributePreferencesDirections INSTANCE = new CaptureAttributePreferencesDirections();

    /**
     * Identifies the destination fragment and is what getTag returns.
     */
    private static final String tag = "CaptureAttributePreferences";
    /**
     * The destination is held as a class, not an instance, and getFragment returns it as is.
     */
    private static final Class<? extends Fragment> fragment = CaptureAttributePreferencesScopeFragment.class;
    private static final Integer titleId = R.string.th_capture_app_preferences_title;
    /**
     * Always null, so getArguments never supplies a bundle to the fragment.
     */
    private static final Bundle arguments = null;

    private CaptureAttributePreferencesDirections() {
    }

    /**
     * @return TAG used to identify the destination fragment.
     */
    @Override
    public String getTag() {
        return tag;
    }

    /**
     * @return Fragment that serves as the destination for this configuration.
     */
    @Override
    public Class<? extends Fragment> getFragment() {
        return fragment;
    }

    /**
     * @return Resource id of the title for the destination.
     */
    @Override
    public Integer getTitleId() {
        return titleId;
    }

    /**
     * @return Arguments to be passed to the fragment in this configuration.
     */
    @Override
    public Bundle getArguments() {
        return arguments;
    }
}

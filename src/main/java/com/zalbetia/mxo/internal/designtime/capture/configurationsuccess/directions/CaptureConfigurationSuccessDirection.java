package com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.directions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.ui.CaptureConfigurationSuccessFragment;
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection;

/**
 * Stateless singleton direction to CustomerAttributeCreateScopeFragment. The private constructor
 * keeps INSTANCE as the only object, so every caller shares it.
 */
/**
 * The screen that confirms a saved capture or tracking point; it shows its own header, so no action bar title.
 */
public final class CaptureConfigurationSuccessDirection extends NavigationDirection {
    public static final CaptureConfigurationSuccessDirection INSTANCE = new CaptureConfigurationSuccessDirection();
    /**
     * Always null, so this screen opens without arguments.
     */
    private static final Bundle arguments = null;
    private static final Class<? extends Fragment> fragment = CaptureConfigurationSuccessFragment.class;
    private static final String tag = "CaptureConfigurationSuccessFragment";
    /**
     * Stored as a primitive int, so getTitleId boxes it and never returns null.
     */
    private static final int titleId = Integer.MIN_VALUE;

    private CaptureConfigurationSuccessDirection() {
    }

    @Override
    public Bundle getArguments() {
        return arguments;
    }

    @Override
    public Class<? extends Fragment> getFragment() {
        return fragment;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public Integer getTitleId() {
        return titleId;
    }
}

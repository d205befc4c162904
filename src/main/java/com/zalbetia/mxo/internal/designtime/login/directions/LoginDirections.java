/*
 * Fixed navigation target for the login screen: LoginScopeFragment with tag Login, no arguments,
 * and no string resource for its title.
 */
package com.zalbetia.mxo.internal.designtime.login.directions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalbetia.mxo.internal.designtime.login.ui.LoginScopeFragment;
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection;

public final class LoginDirections extends NavigationDirection {
    public static final LoginDirections INSTANCE = new LoginDirections();
    private static final Bundle arguments = null;
    private static final Class<? extends Fragment> fragment = LoginScopeFragment.class;
    private static final String tag = "Login";
    /**
     * Integer.MIN_VALUE sits where other directions hold an R.string id; getTitleId returns it
     * boxed rather than null, so callers see this value and never a missing title.
     */
    private static final int titleId = Integer.MIN_VALUE;

    private LoginDirections() {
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

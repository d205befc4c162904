package com.zalbetia.mxo.internal.ui.components.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The direction on where <b>present</b> has to navigate.<br>
 * {@code fragment} The fragment class to display.<br>
 * {@code tag} The {@link String} identifying the fragment.<br>
 * {@code arguments} the bundle arguments to set up the fragment.<br>
 * {@code dismissNavigationMessage}
 * indicates if the navigation message currently being displayed should be reset or not.
 */
public abstract class NavigationDirection {
    /**
     * The fragment class.
     */
    public abstract Class<? extends Fragment> getFragment();

    /**
     * The {@link String} identifying the fragment.
     */
    public abstract String getTag();

    /**
     * The bundle arguments to set up the fragment.
     */
    public abstract Bundle getArguments();
    /**
     * Boxed, so it may be null; toString then prints "titleId=null".
     */
    public abstract Integer getTitleId();
    /**
     * Always true and final, so every direction tells the view to reset the navigation message
     * currently shown; subclasses cannot turn this off.
     */
    private final boolean dismissNavigationMessage = true;

    public boolean getDismissNavigationMessage() {
        return dismissNavigationMessage;
    }

    @Override
    public String toString() {
        // Lists only the four abstract values; the dismiss flag is left out because it never
        // varies.
        return "NavigationDirection(fragment=" + getFragment()
                + ", tag=" + getTag() + ", arguments=" + getArguments()
                + ", titleId=" + getTitleId() + ")";
    }
}

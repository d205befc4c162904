/*
 * One shared, stateless direction opens DesignTimeDialogFragment under the tag "Dialog" and passes
 * it no arguments.
 */
package com.zalbetia.mxo.internal.designtime.dialog.directions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalbetia.mxo.internal.designtime.dialog.ui.DesignTimeDialogFragment;
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection;

/**
 * The design-time dialog (DialogEpic), shown without an action bar title.
 */
public final class DialogDirections extends NavigationDirection {
    public static final DialogDirections INSTANCE = new DialogDirections();

    /**
     * The private constructor leaves INSTANCE as the only object, so every navigation to the
     * dialog uses it.
     */
    private DialogDirections() {
    }

    @Override
    public Bundle getArguments() {
        return null;
    }

    @Override
    public Class<? extends Fragment> getFragment() {
        return DesignTimeDialogFragment.class;
    }

    @Override
    public String getTag() {
        return "Dialog";
    }

    @Override
    public Integer getTitleId() {
        // This is returned boxed and is never null, so the title-less case is marked by this value
        // rather than by null.
        return Integer.MIN_VALUE;
    }
}

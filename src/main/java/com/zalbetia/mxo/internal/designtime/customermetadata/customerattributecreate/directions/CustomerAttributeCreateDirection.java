/*
 * Supplies one fixed navigation target: the CustomerAttributeCreateScopeFragment class, a tag, the
 * R.string.th_data_type title and no arguments. Every getter returns a static constant, so
 * repeated calls give the same values.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.directions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalbetia.mxo.internal.designtime.R;
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.ui.CustomerAttributeCreateScopeFragment;
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection;

public final class CustomerAttributeCreateDirection extends NavigationDirection {
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final CustomerAttributeCreateDirection INSTANCE = new CustomerAttributeCreateDirection();
    private static final Bundle arguments = null;
    private static final Class<? extends Fragment> fragment = CustomerAttributeCreateScopeFragment.class;
    private static final String tag = "CustomerAttributeCreateFragment";
    private static final int titleId = R.string.th_data_type;

    private CustomerAttributeCreateDirection() {
    }

    @Override
    public Bundle getArguments() {
        // This is always null, so this target never carries an argument bundle.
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
        // The int constant is boxed into an Integer that is never null.
        return titleId;
    }
}

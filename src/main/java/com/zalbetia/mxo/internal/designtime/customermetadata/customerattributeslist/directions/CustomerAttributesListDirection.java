/*
 * Fixed navigation target for the attribute list: CustomerAttributesListScopeFragment, tag
 * CustomerAttributesListFragment, title R.string.th_data_attribute and no arguments. Each getter
 * returns a static constant that does not change between calls.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.directions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalbetia.mxo.internal.designtime.R;
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.ui.CustomerAttributesListScopeFragment;
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection;

public final class CustomerAttributesListDirection extends NavigationDirection {
    /**
     * This is the sole instance; the private constructor blocks any other.
     */
    public static final CustomerAttributesListDirection INSTANCE = new CustomerAttributesListDirection();
    private static final Bundle arguments = null;
    private static final Class<? extends Fragment> fragment = CustomerAttributesListScopeFragment.class;
    private static final String tag = "CustomerAttributesListFragment";
    private static final int titleId = R.string.th_data_attribute;

    private CustomerAttributesListDirection() {
    }

    @Override
    public Bundle getArguments() {
        // This is always null, so no argument bundle goes with this target.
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
        // The int id is boxed here, so the result is never null.
        return titleId;
    }
}

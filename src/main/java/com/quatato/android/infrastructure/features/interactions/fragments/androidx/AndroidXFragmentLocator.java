/*
 * Supplies ChainFragmentLocator with the AndroidX links through one shared INSTANCE, the private
 * constructor blocking other instances. It gives two lists: links that start from a
 * FragmentActivity and links that start from a Fragment to reach nested fragments. Each list pairs
 * a link for versions 1.2.0 to 1.3.0 with one for 1.0.0 to 1.1.0.
 */
package com.quatato.android.infrastructure.features.interactions.fragments.androidx;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quatato.android.infrastructure.features.interactions.fragments.ChainFragmentLocator;

import java.util.List;

import zp.q_2;

public final class AndroidXFragmentLocator extends ChainFragmentLocator<FragmentActivity, Fragment> {

    public static final AndroidXFragmentLocator INSTANCE = new AndroidXFragmentLocator();

    private AndroidXFragmentLocator() { }

    @Override
    protected List<FragmentLocatorLink<FragmentActivity, Fragment>> getActivityFragmentLocators() {
        // The 1.2.0 to 1.3.0 link is placed ahead of the 1.0.0 to 1.1.0 link, in both this list
        // and the nested one.
        return q_2.n(new FragmentLocatorLink[]{ActivityFragmentLocatorForVersion_1_2_0_to_1_3_0.INSTANCE,
                ActivityFragmentLocatorForVersion_1_0_0_to_1_1_0.INSTANCE
        });
    }

    @Override
    protected List<FragmentLocatorLink<Fragment, Fragment>> getNestedFragmentLocators() {
        return q_2.n(new FragmentLocatorLink[]{NestedFragmentLocatorForVersion_1_2_0_to_1_3_0.INSTANCE,
                NestedFragmentLocatorForVersion_1_0_0_to_1_1_0.INSTANCE
        });
    }
}

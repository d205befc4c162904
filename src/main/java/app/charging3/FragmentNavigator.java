/*
 * Immutable holder that keeps the fragmentManager and fragmentFactory values given at
 * construction, with no other behavior.
 */
package app.charging3;

import androidx.fragment.app.i0_2;
import androidx.fragment.app.k1_2;

public final class FragmentNavigator {

    public final i0_2 fragmentFactory;

    public final k1_2 fragmentManager;

    public FragmentNavigator(k1_2 fragmentManager, i0_2 fragment) {
        this.fragmentManager = fragmentManager;
        this.fragmentFactory = fragment;
    }
}

/*
 * Supplies the AndroidX side of `FragmentInteractionViewDetector`: the active fragments come from
 * the runtime's AndroidX fragment locator, and each fragment is searched through its own root
 * view.
 */
package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalbetia.mxo.internal.runtime.interaction.fragments.FragmentLocator;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorRuntimeDeclarationsKt;

import java.util.Collections;
import java.util.List;

/** Finds the interactions of an AndroidX FragmentActivity's fragments. */
class FragmentCompatInteractionViewDetector extends FragmentInteractionViewDetector<Fragment> {

    FragmentCompatInteractionViewDetector(Activity activity, InteractionLifecycleCallback callback) {
        super(activity, callback);
    }

    @Override
    protected List<Fragment> getFragmentsList(Activity activity) {
        FragmentLocator<Fragment> locator =
                ServiceLocatorRuntimeDeclarationsKt.getRuntimeAndroidXFragmentLocator(ServiceLocator.getInstance());
        // Without a registered AndroidX locator the list is empty, so no fragment interaction is
        // found for this activity.
        return locator == null ? Collections.emptyList() : locator.findActive(activity);
    }

    @Override
    protected View getFragmentView(Fragment fragment) {
        // `getView` returns null before the fragment has created its view and after that view is
        // destroyed.
        return fragment.getView();
    }
}

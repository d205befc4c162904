/*
 * Supplies the platform (`android.app`) side of `FragmentInteractionViewDetector`: the active
 * fragments come from the runtime's platform fragment locator, and each fragment's own root view
 * is searched.
 */
package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;
import android.view.View;

import com.zalbetia.mxo.internal.runtime.interaction.fragments.FragmentLocator;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorRuntimeDeclarationsKt;

import java.util.Collections;
import java.util.List;

/** Finds the interactions of a platform activity's (android.app) fragments. */
class FragmentInteractionViewDetectorImpl extends FragmentInteractionViewDetector<android.app.Fragment> {

    FragmentInteractionViewDetectorImpl(Activity activity, InteractionLifecycleCallback callback) {
        super(activity, callback);
    }

    @Override
    protected List<android.app.Fragment> getFragmentsList(Activity activity) {
        FragmentLocator<android.app.Fragment> locator =
                ServiceLocatorRuntimeDeclarationsKt.getRuntimePlatformFragmentLocator(ServiceLocator.getInstance());
        // If no platform locator is registered, an empty list is returned and the activity's
        // fragments add no interactions.
        return locator == null ? Collections.emptyList() : locator.findActive(activity);
    }

    @Override
    protected View getFragmentView(android.app.Fragment fragment) {
        // Null while the fragment has no view, that is, before its view is created or after it is
        // destroyed.
        return fragment.getView();
    }
}

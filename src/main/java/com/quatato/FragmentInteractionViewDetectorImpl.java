/*
 * Fragment detector for platform android.app.Fragment, which the factory uses for activities that
 * are not FragmentActivity. It reads the active list from the platform locator and each root view
 * from getView().
 */
package com.quatato;

import android.app.Activity;
import android.view.View;

import java.util.List;

class FragmentInteractionViewDetectorImpl extends FragmentInteractionViewDetector<android.app.Fragment> {

    FragmentInteractionViewDetectorImpl(
        Activity activity,
        InteractionLifecycleCallback callback) {

        super(activity, callback);
    }

    @Override
    protected List<android.app.Fragment> getFragmentsList(Activity activity) {

        return OneInternalProvider.getPlatformFragmentLocator().
            findActive(activity);
    }

    @Override
    protected View getFragmentView(android.app.Fragment fragment) {
        return fragment.getView();
    }
}

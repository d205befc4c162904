/*
 * Fragment detector for androidx fragments. It reads the active list from the AndroidX locator and
 * each root view from getView(), which is null when the fragment has no view.
 */
package com.quatato;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

class FragmentCompatInteractionViewDetector extends FragmentInteractionViewDetector<Fragment> {

    FragmentCompatInteractionViewDetector(Activity activity, InteractionLifecycleCallback callback) {
        super(activity, callback);
    }

    @Override
    protected List<Fragment> getFragmentsList(Activity activity) {
        return OneInternalProvider.getAndroidXFragmentLocator().findActive(activity);
    }

    @Override
    protected View getFragmentView(Fragment fragment) {
        return fragment.getView();
    }
}

/*
 * Base class for detectors that match views against the root views of an activity's active
 * fragments. Subclasses supply the fragment list and each fragment's view for one fragment API.
 * forceSearch walks the whole content tree, while the added and removed checks test only one
 * changed view. Each match computes the fragment's interaction path through InteractionIdHelper
 * and logs it at debug level.
 */
package com.quatato;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.quatato.sdk.logging.Logger;
import com.quatato.utils.OneViewUtils;

import java.util.List;

public abstract class FragmentInteractionViewDetector<T> extends InteractionViewDetectorBaseImpl {

    protected Activity activity;
    protected Logger logger;

    FragmentInteractionViewDetector(Activity activity, InteractionLifecycleCallback callback) {
        super(callback);
        this.logger = OneInternalProvider.getLogger();
        this.activity = activity;
    }

    /**
     * FragmentActivity subclasses get the androidx detector; all other activities get the
     * platform-fragment detector.
     */
    static FragmentInteractionViewDetector createFragmentInteractionViewDetector(
            Activity activity,
            InteractionLifecycleCallback callback) {

        if (activity instanceof FragmentActivity) {
            return new FragmentCompatInteractionViewDetector(activity, callback);
        } else {
            return new FragmentInteractionViewDetectorImpl(activity, callback);
        }
    }

    private void findAttachedFragments() {
        List<T> fragments = getFragmentsList(activity);

        ViewGroup contentRoot = activity.findViewById(android.R.id.content);
        if (contentRoot == null) {
            OneInternalProvider.getLogger().debug(null, () ->  "Fragment interaction detection: content root view not found");
            return;
        }
        findFragmentsViewsInTheView(contentRoot, fragments);
    }

    /**
     * Compares every fragment against this view, then recurses into its children. The walk
     * continues below a match, so nested fragment roots are found, at a cost of fragments times
     * views.
     */
    private void findFragmentsViewsInTheView(View view, List<T> fragments) {
        T fragment;
        for (int i = 0; i < fragments.size(); ++i) {
            fragment = fragments.get(i);
            if (fragment == null || getFragmentView(fragment) == null) {
                continue;
            }
            if (getFragmentView(fragment) == view) {
                onFragmentInteractionAppearsOnScreen(view, fragment);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                View child = ((ViewGroup) view).getChildAt(i);
                findFragmentsViewsInTheView(child, fragments);
            }
        }
    }

    protected abstract View getFragmentView(T t);
    protected abstract List<T> getFragmentsList(Activity activity);

    private void onFragmentInteractionAppearsOnScreen(View view, Object fragment) {
        String interactionPath = InteractionIdHelper.getInteractionPathForView(fragment, view);
        logger.debug(null, () -> "Fragment interaction appears on screen: " + interactionPath);
    }

    private void onFragmentInteractionRemoved(View view, Object fragment) {
        String interactionPath = InteractionIdHelper.getInteractionPathForView(fragment, view);
        logger.debug(null, () -> "Fragment interaction disappears on screen: " + interactionPath);

    }

    @Override
    public void forceSearch() {
        findAttachedFragments();
    }

    /**
     * Returns true only when the view itself is a fragment root. A view that isParentOf reports as
     * a parent of a fragment root still gets that fragment's path computed, but returns false. For
     * example, adding a container that holds fragment view F handles F and returns false.
     */
    @Override
    public boolean isViewAddedToScreen(View view) {
        List<T> fragments = getFragmentsList(activity);
        boolean hasFragments = false;
        T fragment;
        View fragmentView;
        OneViewUtils viewUtils = OneViewUtils.forView(view);
        for (int i = 0; i < fragments.size(); ++i) {
            fragment = fragments.get(i);
            if (fragment == null || getFragmentView(fragment) == null) {
                continue;
            }

            fragmentView = getFragmentView(fragment);
            if (view == fragmentView) {
                hasFragments = true;
            }
            if (view == fragmentView || viewUtils.isParentOf(fragmentView)) {
                onFragmentInteractionAppearsOnScreen(fragmentView, fragments.get(i));
            }
        }
        return hasFragments;
    }

    /**
     * Same matching as the added case, but reports removal; the caller uses the return value to
     * skip its own handling.
     */
    @Override
    public boolean isViewRemovedFromScreen(View view) {

        List<T> fragments = getFragmentsList(activity);
        boolean hasFragments = false;
        T fragment;
        View fragmentView;
        OneViewUtils viewUtils = OneViewUtils.forView(view);
        for (int i = 0; i < fragments.size(); ++i) {
            fragment = fragments.get(i);
            if (fragment == null || getFragmentView(fragment) == null) {
                continue;
            }

            fragmentView = getFragmentView(fragment);
            if (view == fragmentView) {
                hasFragments = true;
            }

            if (view == fragmentView || viewUtils.isParentOf(fragmentView)) {
                onFragmentInteractionRemoved(fragmentView, fragments.get(i));
            }
        }
        return hasFragments;
    }
}

/*
 * Reports when an activity's fragment root views come onto or leave the screen, and logs an
 * interaction path for each one found. Subclasses supply the fragment list and each fragment's
 * root view through the two abstract methods, and the matching logic is shared. forceSearch walks
 * the whole content view tree and compares every view by reference against every fragment root.
 * isViewAddedToScreen and isViewRemovedFromScreen check a single changed view against the current
 * list. A static factory picks the subclass from the activity's type.
 */
package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.zalbetia.mxo.internal.legacy.utils.OneViewUtils;
import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;

import java.util.List;

public abstract class FragmentInteractionViewDetector<T> extends InteractionViewDetectorBaseImpl {

  /**
   * Returns FragmentCompatInteractionViewDetector when the activity is a FragmentActivity and
   * FragmentInteractionViewDetectorImpl otherwise; the callback goes to the base class unchanged.
   */
  static FragmentInteractionViewDetector createFragmentInteractionViewDetector(
      Activity activity, InteractionLifecycleCallback callback) {
    if (activity instanceof FragmentActivity) {
      return new FragmentCompatInteractionViewDetector(activity, callback);
    }
    return new FragmentInteractionViewDetectorImpl(activity, callback);
  }

  protected Activity activity;

  protected Logger logger = ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance());

  FragmentInteractionViewDetector(
      Activity activity, InteractionLifecycleCallback callback) {
    super(callback);

    this.activity = activity;
  }

  /**
   * Get a List of fragment objects
   */
  protected abstract List<T> getFragmentsList(Activity activity);

  /**
   * Gets a view of the current fragment
   *
   * @param fragment The fragment object
   * @return root view of the Fragment layout
   */
  protected abstract View getFragmentView(T fragment);

  /**
   * The fragment list is read once and reused for the whole walk. Without the android.R.id.content
   * view there is nothing to search, so the method logs and returns without reporting any
   * fragment.
   */
  private void findAttachedFragments() {
    List<T> fragments = getFragmentsList(activity);

    ViewGroup contentView = activity.findViewById(android.R.id.content);
    if (contentView == null) {
      ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance())
          .debug(
              null, () -> "Fragment interaction detection: content root view not found");
      return;
    }
    findFragmentsViewsInTheView(contentView, fragments);
  }

  /**
   * Iterates recursively over view and its subviews for finding fragment in it
   *
   * @param view View of activity
   * @param fragments List of fragments
   */
  private void findFragmentsViewsInTheView(View view, List<T> fragments) {
    // Matching is by reference, and the walk still goes into children after a match, so a fragment
    // nested inside another fragment's layout is reported too. Every view is compared with every
    // fragment: 40 views and 3 fragments cost 120 checks.
    for (T fragment : fragments) {
      if (fragment != null
          && getFragmentView(fragment) != null
          && getFragmentView(fragment) == view) {
        onFragmentInteractionAppearsOnScreen(view, fragment);
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View childView = ((ViewGroup) view).getChildAt(i);
        findFragmentsViewsInTheView(childView, fragments);
      }
    }
  }

  /**
   * Only derives the interaction path for the fragment and its view and logs it; no state changes
   * here.
   */
  private void onFragmentInteractionAppearsOnScreen(View view, Object fragment) {
    final String interactionId = InteractionIdHelper.getInteractionPathForView(fragment, view);
    logger.debug(
            null, () -> "Fragment interaction appears on screen: " + interactionId);
  }

  private void onFragmentInteractionRemoved(View view, Object fragment) {
    final String interactionId = InteractionIdHelper.getInteractionPathForView(fragment, view);
    logger.debug(
            null, () -> "Fragment interaction disappears on screen: " + interactionId);
  }

  @Override
  public void forceSearch() {
    findAttachedFragments();
  }

  @Override
  public boolean isViewAddedToScreen(View view) {
    List<T> fragments = getFragmentsList(activity);
    boolean triggered = false;

    OneViewUtils viewUtil = OneViewUtils.forView(view);

    for (int i = 0; i < fragments.size(); i++) {
      T fragment = fragments.get(i);

      if (fragment == null) {
        continue;
      }

      View fragmentView = getFragmentView(fragment);
      if (fragmentView == null) {
        continue;
      }

      // triggered becomes true only when the changed view is itself a fragment root. When only
      // isParentOf matches, for example when a container holding the root is added, the fragment
      // is still reported but the method returns false.
      if (view == fragmentView) triggered |= true;
      if (view == fragmentView || viewUtil.isParentOf(fragmentView)) {
        onFragmentInteractionAppearsOnScreen(fragmentView, fragments.get(i));
      }
    }
    return triggered;
  }

  @Override
  public boolean isViewRemovedFromScreen(View view) {
    // Uses the same matching and the same return rule as isViewAddedToScreen, but reports through
    // onFragmentInteractionRemoved.
    List<T> fragments = getFragmentsList(activity);

    boolean triggered = false;

    OneViewUtils viewUtil = OneViewUtils.forView(view);

    for (int i = 0; i < fragments.size(); i++) {
      T fragment = fragments.get(i);

      if (fragment == null) {
        continue;
      }

      View fragmentView = getFragmentView(fragment);
      if (fragmentView == null) {
        continue;
      }

      if (view == fragmentView) triggered |= true;
      if (fragmentView == view || viewUtil.isParentOf(fragmentView)) {
        onFragmentInteractionRemoved(fragmentView, fragments.get(i));
      }
    }
    return triggered;
  }
}

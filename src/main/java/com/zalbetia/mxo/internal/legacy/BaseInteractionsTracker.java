/*
 * Watches an activity's view hierarchy for interaction views and reports them to a
 * OneActivityInteractions. runTracking hands this object, as hierarchy listener, to
 * HierarchySpyDecorator for the content view and forces the fragment and view detectors to search;
 * later additions and removals flow through onChildViewAdded and onChildViewRemoved to the
 * detectors, RecyclerView handlers or OneInteractionElementsPath. A store subscription keeps
 * isInteractionTrackingDisabled current, which gates searches and interaction reports; disconnect
 * ends the subscription and strips WebView injections.
 */
package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbetia.mxo.internal.configuration.AutomaticInteractionSelectorsKt;
import com.zalbetia.mxo.internal.interactions.InteractionConfigurationAction;
import com.zalbetia.mxo.internal.legacy.scrollhandlers.RecyclerViewElementsHandler;
import com.zalbetia.mxo.internal.legacy.utils.CollectionViewUtils;
import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper;
import com.zalbetia.mxo.internal.runtime.interaction.OneActivityInteractions;
import com.zalbetia.mxo.internal.runtime.interaction.webview.WebViewInjector;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorRuntimeDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocatorStateDeclarationsKt;
import com.zalbetia.mxo.internal.state.ConnectedStateComponent;
import com.zalbetia.mxo.internal.state.StateStoreUtils;
import com.zalbetia.mxo.internal.state.Store;
import com.zalbetia.mxo.internal.state.QuatatoState;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public class BaseInteractionsTracker implements ConnectedStateComponent, InteractionLifecycleCallback, ViewGroup.OnHierarchyChangeListener {

  /**
   * Weak, so the tracker does not keep a finished activity alive; callers check get() for null
   * before using it.
   */
  WeakReference<Activity> activity;
  private InteractionViewDetector fragmentInteractionTracker;
  private InteractionViewDetector viewInteractionTracker;
  private OneActivityInteractions activityInteractions;
  private Store<QuatatoState> store = ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator
      .getInstance());

  // Updated from the store subscription in updateState
  private boolean isInteractionTrackingDisabled = false;
  private Store.Subscription unsubscribe;

  private final Logger logger;

  public BaseInteractionsTracker(
      Activity activity,
      OneActivityInteractions activityInteractions,
      Logger logger) {
    this.logger = logger;
    this.activityInteractions = activityInteractions;
    this.activity = new WeakReference<>(activity);
    // Both detectors are given this tracker as their InteractionLifecycleCallback.
    this.fragmentInteractionTracker = FragmentInteractionViewDetector
        .createFragmentInteractionViewDetector(activity, this);
    this.viewInteractionTracker = new ViewInteractionViewDetector(activity, this);

    // The subscription handle is kept so disconnect can cancel it.
    unsubscribe =
        StateStoreUtils.subscribeAndInvoke(store, (state) -> BaseInteractionsTracker.this.updateState(state));
  }

  /**
   * Walks the tree depth-first; the WebView test must come before the ViewGroup test because
   * WebView is itself a ViewGroup, so a WebView's children are not descended into.
   */
  private static void cleanUpWebView(View view) {
    if (view instanceof WebView) {
      WebViewInjector wvi = ServiceLocatorRuntimeDeclarationsKt.getRuntimeWebViewInjector(
          ServiceLocator.getInstance());
      if (wvi != null) {
        wvi.removeInjection((WebView) view);
      }
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        cleanUpWebView(group.getChildAt(i));
      }
    }
  }

  private void runTrackingInternally() {
    // With tracking disabled in the store, no search runs at all.
    if (isInteractionTrackingDisabled) {
      return;
    }

    // Fragments are searched first, then the interaction path of the content root's first child is
    // computed, then views are searched.
    fragmentInteractionTracker.forceSearch();
    if (activity.get() != null) {
      ViewGroup rootView = (ViewGroup) activity.get().findViewById(android.R.id.content);
      // Only the first child of android.R.id.content is passed, which is the app's own top-level
      // layout.
      View view = rootView.getChildAt(0);
      if (view != null) {
        InteractionIdHelper.getInteractionPathForView(activity.get(), view);
      }
      viewInteractionTracker.forceSearch();
    } else {
      logger.error(null, () -> "Lost Tracking activity, BaseInteractionsTracker::runTracking()");
    }
  }

  private Unit updateState(QuatatoState state) {
    // Returns null as the Unit result required by the subscription lambda type.
    isInteractionTrackingDisabled = AutomaticInteractionSelectorsKt.getSelectAutomaticInteractionTrackingIsDisabled().invoke(state);
    return null;
  }

  @Override
  public void disconnect() {
    if (unsubscribe != null) {
      unsubscribe.invoke();
    }
    // Cleared after invoking, so a second disconnect does not invoke the subscription again.
    unsubscribe = null;
    Activity currentActivity = activity.get();
    if (currentActivity != null) {
      ViewGroup rootView = (ViewGroup) currentActivity.findViewById(android.R.id.content);
      // Removes WebView injections from the whole content tree while the activity is still
      // reachable.
      cleanUpWebView(rootView);
    }
  }

  /**
   * Called when a view has been added to the view hierarchy. This call can be made before child
   * views are added to the parent view.
   *
   * @param parent The parent view which the child has been added to
   * @param child  The added child view
   */
  @Override
  public void onChildViewAdded(View parent, View child) {
    // The fragment detector is always told; when the view detector returns true for the child, no
    // further handling happens.
    fragmentInteractionTracker.isViewAddedToScreen(child);
    if (viewInteractionTracker.isViewAddedToScreen(child)) {
      return;
    }

    //skip GridView/ListView object
    if (CollectionViewUtils.isAbsListView(parent)) {
      return;
    }
    else if (CollectionViewUtils.isRecycler(parent)) {
      RecyclerView recyclerView = (RecyclerView) parent;
      // Children of a RecyclerView go to that recycler's elements handler if one can be obtained;
      // otherwise the child is dropped.
      RecyclerViewElementsHandler recyclerViewElementsHandler = RecyclerViewElementsHandler
          .obtain(recyclerView);
      if (recyclerViewElementsHandler != null) {
        recyclerViewElementsHandler.handleChildViewAdded(recyclerView, child);
      }
    } else {
      // Any other parent registers the child with the shared OneInteractionElementsPath.
      OneInteractionElementsPath.getInstance().addViewOnScreen(parent, child);
    }
  }

  /**
   * Called when a view has been removed from the view hierarchy.
   *
   * @param parent The parent view which the child has been removed from
   * @param child  The removed child view
   */
  @Override
  public void onChildViewRemoved(View parent, View child) {
    // Mirrors onChildViewAdded, except that removal from an ordinary parent leads to no
    // OneInteractionElementsPath call.
    fragmentInteractionTracker.isViewRemovedFromScreen(child);
    if (viewInteractionTracker.isViewRemovedFromScreen(child)) {
      return;
    }

    //skip GridView/ListView object
    if (CollectionViewUtils.isAbsListView(parent)) {
      return;
    } else if (CollectionViewUtils.isRecycler(parent)) {
      RecyclerView recyclerView = (RecyclerView) parent;
      RecyclerViewElementsHandler
          recyclerViewElementsHandler = RecyclerViewElementsHandler.obtain(recyclerView);
      if (recyclerViewElementsHandler != null) {
        recyclerViewElementsHandler.handleChildViewRemoved(recyclerView, child);
      }
    }
  }

  /**
   * Called when an interaction view appears on the screen.
   *
   * @param interactionId the interaction id
   * @param view          view that is found appearing on screen
   */
  @Override
  public void onInteractionAppearsOnScreen(String interactionId, View view) {
    // Reports are dropped while tracking is disabled, and also when no activityInteractions was
    // supplied.
    if (isInteractionTrackingDisabled) {
      return;
    }

    if (activityInteractions != null) {
      activityInteractions.addInteractionOnScreen(interactionId, view);
    }
  }

  /**
   * Called when an interaction view is removed from the screen.
   *
   * @param interactionId the interaction id
   * @param view          view that is found disappearing from the screen
   */
  @Override
  public void onInteractionRemovedFromScreen(String interactionId, View view) {

    if (isInteractionTrackingDisabled) {
      return;
    }

    if (activityInteractions != null) {
      activityInteractions.removeInteraction(interactionId, view);
    }
  }

  public void runTracking() {
    try {
      // The store is told an on-screen update is in progress; the finally block always sets it
      // back to false, even after an exception.
      store.dispatch(new InteractionConfigurationAction.UpdateOnScreenInteractions(true));
      if (activity.get() != null) {
        // Decoration happens even when tracking is disabled, so child add and remove callbacks
        // keep arriving.
        HierarchySpyDecorator
            .decorateTree((ViewGroup) activity.get().findViewById(android.R.id.content), this);
      } else {
        logger.error(null, () -> "Lost Tracking activity, BaseInteractionsTracker::runTracking()");
      }
      // Called even when the activity is gone; runTrackingInternally repeats the null check and
      // logs again.
      runTrackingInternally();
    } catch (Exception ex) {
      logger.error(ex, null);
    } finally {
      store.dispatch(new InteractionConfigurationAction.UpdateOnScreenInteractions(false));
    }
  }
}

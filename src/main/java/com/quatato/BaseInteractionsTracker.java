/*
 * Tracks which interaction views are on screen for one activity. As a hierarchy-change listener it
 * passes each added or removed child to two detectors, one for fragment root views and one for
 * other views, and routes unmatched children by parent type. Matched interaction paths are
 * forwarded to the activity's OneActivityInteractions. A store subscription keeps a
 * tracking-disabled flag current. runTracking() hands the content root and this tracker to
 * HierarchySpyDecorator and forces both detectors to search, while disconnect() ends the
 * subscription and removes web view injections under the content root.
 */
package com.quatato;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatato.android.infrastructure.features.codeless.CodelessSelectors;
import com.quatato.android.infrastructure.features.interactions.InteractionContextAction;
import com.quatato.android.state.StateStoreUtils;
import com.quatato.android.state.QuatatoState;
import com.quatato.scrollhandlers.RecyclerViewElementsHandler;
import com.quatato.sdk.logging.Logger;
import com.quatato.sdk.state.ConnectedStateComponent;
import com.quatato.sdk.state.Store;
import com.quatato.utils.CollectionViewUtils;

import java.lang.ref.WeakReference;

import yp.v_2;

public class BaseInteractionsTracker implements ConnectedStateComponent, InteractionLifecycleCallback,
    ViewGroup.OnHierarchyChangeListener {

    // Fields
    private Store<QuatatoState> store = OneInternalProvider.getStateStore();
    /**
     * Handle returned by the store subscription; disconnect() sets it to null, so a second
     * disconnect does not invoke it again.
     */
    private Store.Subscription unsubscribe;
    /**
     * Set only by updateState; when true, runTrackingInternally and both interaction callbacks
     * return at once.
     */
    private boolean isInteractionTrackingDisabled = false;

    // Interactions currently tracked for the activity
    private OneActivityInteractions activityInteractions;

    // The Activity being tracked.
    WeakReference<Activity> activity;
    private final Logger logger;
    /**
     * Chosen by the factory according to the activity type; on removal only viewInteractionTracker
     * is consulted.
     */
    private InteractionViewDetector fragmentInteractionTracker;
    private InteractionViewDetector viewInteractionTracker;

    public BaseInteractionsTracker(
        Activity activity,
        OneActivityInteractions uniqueInteractions,
        Logger logger
    ) {
        this.logger = logger;
        this.activityInteractions = uniqueInteractions;
        // A weak reference lets the activity be collected while the tracker lives, so callers
        // check get() for null before using it.
        this.activity = new WeakReference<>(activity);

        this.fragmentInteractionTracker =
            FragmentInteractionViewDetector.createFragmentInteractionViewDetector(activity, this);
        this.viewInteractionTracker = new InteractionViewVisibilityChangeTracker(activity, this);

        // Registers updateState with the shared store and keeps the handle for disconnect().
        this.unsubscribe = StateStoreUtils.subscribeAndInvoke(store, this::updateState);
    }

    /**
     * Walks the tree depth first. WebView is tested before ViewGroup, so a WebView gets its
     * injection removed and its own children are not walked. A null view matches neither branch
     * and is ignored.
     */
    private static void cleanUpWebView(View view) {
        if (view instanceof WebView) {
            OneInternalProvider.getWebViewInjector().removeInjection((WebView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int ii = 0; ii < childCount; ++ii) {
                cleanUpWebView(viewGroup.getChildAt(ii));
            }
        }
    }

    private void runTrackingInternally() {
        if (isInteractionTrackingDisabled) {
            return;
        }
        // Update data for the new screen tracking
        this.fragmentInteractionTracker.forceSearch();
        if (this.activity.get() != null) {
            ViewGroup decor =
                (ViewGroup) this.activity
                    .get()
                    .findViewById(android.R.id.content);

            // The first child of the content root is the layout set by the activity; getChildAt
            // returns null when there is none, which skips the path lookup.
            View contentView = decor.getChildAt(0);
            if (contentView != null) {
                InteractionIdHelper.getInteractionPathForView(this.activity.get(), contentView);
            }
            this.viewInteractionTracker.forceSearch();
        } else {
            logger.error(null, () -> "Lost Tracking activity, BaseInteractionsTracker::runTracking()");
        }
    }

    /**
     * Only the flag update matters here; the returned v_2 value is always null.
     */
    private v_2 updateState(QuatatoState state) {
        isInteractionTrackingDisabled = CodelessSelectors.getIsInteractionTrackingDisabled(state);
        return null;
    }

    @Override
    public void disconnect() {
        if (unsubscribe != null) {
            unsubscribe.invoke();
        }
        unsubscribe = null;
        Activity currentActivity = activity.get();
        if (currentActivity != null) {
            cleanUpWebView(currentActivity.findViewById(android.R.id.content));
        }
    }

    /**
     * Both detectors see the child, but only the view detector's result decides the routing. When
     * it reports no match, children of AbsListView parents are ignored, RecyclerView children go
     * to that view's handler when one exists, and any other parent records the child in
     * OneInteractionElementsPath.
     */
    @Override
    public void onChildViewAdded(View parent, View child) {
        fragmentInteractionTracker.isViewAddedToScreen(child);
        boolean fragmentViewFound = viewInteractionTracker.isViewAddedToScreen(child);
        if (!fragmentViewFound) {
            if (CollectionViewUtils.isAbsListView(parent)) {
                return;
            }
            if (CollectionViewUtils.isRecycler(parent)) {
                RecyclerView recyclerView = (RecyclerView) parent;
                RecyclerViewElementsHandler recyclerViewHandler = RecyclerViewElementsHandler.obtain(recyclerView);

                if (recyclerViewHandler != null) {
                    recyclerViewHandler.handleChildViewAdded(recyclerView, child);
                }
            } else {
                OneInteractionElementsPath.getInstance().addViewOnScreen(parent, child);
            }
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

        boolean fragmentViewFound = viewInteractionTracker.isViewRemovedFromScreen(child);
        if (!fragmentViewFound) {
            if (CollectionViewUtils.isAbsListView(parent)) {
                return;
            }

            if (CollectionViewUtils.isRecycler(parent)) {
                RecyclerView recyclerView = (RecyclerView) parent;
                RecyclerViewElementsHandler recyclerViewHandler = RecyclerViewElementsHandler.obtain(recyclerView);

                if (recyclerViewHandler != null) {
                    recyclerViewHandler.handleChildViewRemoved(recyclerView, child);
                }
            }
        }
    }

    @Override
    public void onInteractionAppearsOnScreen(String path, View view) {
        if (isInteractionTrackingDisabled) {
            return;
        }
        if (this.activityInteractions != null) {
            activityInteractions.addInteractionOnScreen(path, view);
        }
    }

    @Override
    public void onInteractionRemovedFromScreen(String path, View view) {
        if (isInteractionTrackingDisabled) {
            return;
        }

        if (this.activityInteractions != null) {
            activityInteractions.removeInteraction(path, view);
        }
    }

    /**
     * Exceptions are logged rather than rethrown, and the finally block always dispatches the
     * false update, even after a failure. When the activity is gone, the error is logged here and
     * logged again inside runTrackingInternally.
     */
    public void runTracking() {
        try {
            store.dispatch(new InteractionContextAction.UpdateOnScreenInteractions(true));

            if (activity.get() != null) {
                ViewGroup contentRoot = (ViewGroup) activity.get().findViewById(android.R.id.content);
                HierarchySpyDecorator.decorateTree(contentRoot, this);
            } else {
                logger.error(null, () -> "Lost Tracking activity, BaseInteractionsTracker::runTracking()");
            }
            runTrackingInternally();
        } catch (Exception e) {
            logger.error(e, null);
        } finally {
            store.dispatch(new InteractionContextAction.UpdateOnScreenInteractions(false));
        }

    }

}

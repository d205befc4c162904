/*
 * Activity lifecycle callbacks that keep one OneActivityInteractionsImpl per created activity in a
 * map supplied by the caller. Every OneActivityInteractions call is forwarded to the component of
 * the most recently resumed activity. On resume it also schedules a BaseInteractionsTracker run
 * for that activity, unless the activity is internal or automatic tracking is disabled. Stopping
 * removes an activity's interactions, and destroying disconnects its component and tracker. The
 * store subscription that reads the tracking-disabled flag lasts from the first created activity
 * until the map becomes empty.
 */
package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.collection.ArrayMap;

import com.zalbetia.mxo.R;
import com.zalbetia.mxo.internal.configuration.AutomaticInteractionSelectorsKt;
import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.runtime.capture.ViewMetaInformationHelper;
import com.zalbetia.mxo.internal.runtime.interaction.OneActivityInteractions;
import com.zalbetia.mxo.internal.runtime.interaction.objects.BaseResponse;
import com.zalbetia.mxo.internal.services.ServiceFactoryLegacyDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.state.ConnectUtils;
import com.zalbetia.mxo.internal.state.StateStoreUtils;
import com.zalbetia.mxo.internal.state.Store;
import com.zalbetia.mxo.internal.state.QuatatoState;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

@Deprecated
public class QuatatoContext implements Application.ActivityLifecycleCallbacks, OneActivityInteractions {

    /**
     * Gives a resumed activity 300 ms to lay out before tracking scans it.
     */
    private static final int ACTIVITY_INITIAL_RENDER_DELAY_MILLIS = 300;

    /**
     * The caller supplies this map, so entries added and removed here are visible to the caller
     * too.
     */
    private final Map<Activity, OneActivityInteractions> onScreenInteractionsManager;
    /**
     * Assigned only in onActivityResumed. While it is null, every forwarding method returns early
     * or returns an empty result.
     */
    private OneActivityInteractions onScreenInteractions;
    private Store.Subscription unsubscribe;
    private final Logger logger;
    private boolean isInteractionTrackingDisabled;
    private final Store<QuatatoState> store;

    /**
     * One tracker per activity, reused across resumes until the activity is destroyed.
     */
    private ArrayMap<Activity, BaseInteractionsTracker> activityInteractionsTrackersMap = new ArrayMap<>();

    public QuatatoContext(Store<QuatatoState> store, Map<Activity, OneActivityInteractions> onScreenInteractionsManager, Logger logger) {
        this.onScreenInteractionsManager = onScreenInteractionsManager;
        this.logger = logger;

        this.store = store;

        try {
            // A failure here is only logged, so construction still succeeds.
            ViewMetaInformationHelper.setMetaTagKey(R.id.th_one_view_tag_key);
        } catch (Throwable e) {
            // Any failure while setting the meta tag key is only logged.
            logger.error(e, null);
        }
    }

    private Unit updateState(QuatatoState state) {
        // Read in onActivityResumed. It stays false until the first subscription delivers a state.
        isInteractionTrackingDisabled = AutomaticInteractionSelectorsKt.getSelectAutomaticInteractionTrackingIsDisabled()
                .invoke(state);
        return null;
    }

    @Override
    public void addInteractionOnScreen(String interactionId, View interactionRootView) {
        if (onScreenInteractions == null) {
            return;
        }

        onScreenInteractions.addInteractionOnScreen(interactionId, interactionRootView);
    }

    @Override
    public void removeAllInteractions() {
        if (onScreenInteractions == null) {
            return;
        }

        onScreenInteractions.removeAllInteractions();
    }

    @Override
    public void cacheTrackInteractionResponse(String interactionId, BaseResponse response) {
        if (onScreenInteractions == null) {
            return;
        }

        onScreenInteractions.cacheTrackInteractionResponse(interactionId, response);
    }

    @Override
    public BaseResponse getCachedTrackInteractionResponse(String interactionId) {
        if (onScreenInteractions == null) {
            return null;
        }
        return onScreenInteractions.getCachedTrackInteractionResponse(interactionId);
    }

    boolean isInteractionOnScreen(String interactionId) {
        // False when no activity has been resumed yet.
        return onScreenInteractions != null && onScreenInteractions.getInteractions().contains(interactionId);
    }

    @Override
    public Set<String> getInteractions() {
        if (onScreenInteractions == null) {
            return Collections.emptySet();
        }
        return onScreenInteractions.getInteractions();
    }

    @Override
    public List<View> getInteractionViews() {
        if (onScreenInteractions == null) {
            return Collections.emptyList();
        }
        return onScreenInteractions.getInteractionViews();
    }

    @Override
    public void removeInteraction(String interactionId, View interactionRootView) {
        if (onScreenInteractions == null) {
            return;
        }

        onScreenInteractions.removeInteraction(interactionId, interactionRootView);
    }

    public OneActivityInteractions getOnScreenInteractions() {
        return onScreenInteractions;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Keeps isInteractionTrackingDisabled in step with the store: one subscription while any
        // activity lives.
        if (this.unsubscribe == null) {
            // Created only when none exists, so several activities share one subscription.
            this.unsubscribe = StateStoreUtils.subscribeAndInvoke(this.store, this::updateState);
        }

        // Each created activity instance gets its own component, so a recreated activity gets a
        // fresh one under a new key.
        final OneActivityInteractionsImpl oneActivityInteractions = new OneActivityInteractionsImpl();
        onScreenInteractionsManager.put(activity, oneActivityInteractions);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        final NotificationManager notificationManager = ServiceFactoryLegacyDeclarationsKt.getOptimizationLegacyNotificationManager(ServiceLocator.getInstance());
        if (notificationManager != null) {
            notificationManager.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Switched before the tracking checks, so calls are forwarded to this activity's component
        // even when tracking is skipped. The value is null if the activity was not created while
        // these callbacks were registered.
        onScreenInteractions = onScreenInteractionsManager.get(activity);

        final NotificationManager notificationManager = ServiceFactoryLegacyDeclarationsKt.getOptimizationLegacyNotificationManager(ServiceLocator.getInstance());
        if (notificationManager != null) {
            notificationManager.onActivityResumed(activity);
        }

        // Notifications are still sent above for internal activities and when tracking is
        // disabled.
        if (ActivityTransparencyRules.isInternalActivity(activity) || isInteractionTrackingDisabled) {
            return;
        }

        BaseInteractionsTracker tracker = activityInteractionsTrackersMap.get(activity);
        if (tracker == null) {
            // The tracker keeps the component that was current at its first resume.
            tracker = new BaseInteractionsTracker(
                    activity,
                    onScreenInteractions,
                    logger
            );
            activityInteractionsTrackersMap.put(activity, tracker);
        }

        // Delay tracking so the activity can render its initial layout.
        new Handler().postDelayed(
                tracker::runTracking,
                ACTIVITY_INITIAL_RENDER_DELAY_MILLIS
        );
    }

    @Override
    public void onActivityPaused(Activity activity) {
        final NotificationManager notificationManager = ServiceFactoryLegacyDeclarationsKt.getOptimizationLegacyNotificationManager(ServiceLocator.getInstance());
        if (notificationManager != null) {
            notificationManager.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        OneActivityInteractions oneActivity = onScreenInteractionsManager.get(activity);
        if (oneActivity != null) {
            // Stopping removes the activity's interactions but keeps its component in the map for
            // a later restart.
            oneActivity.removeAllInteractions();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes and disconnects the activity's component first, so the emptiness check below
        // counts this activity as gone.
        ConnectUtils.disconnectFromState(onScreenInteractionsManager.remove(activity));

        final BaseInteractionsTracker tracker = activityInteractionsTrackersMap.get(activity);
        if (tracker != null) {
            tracker.disconnect();
        }

        activityInteractionsTrackersMap.remove(activity);

        // The subscription goes with the last activity.
        if (this.unsubscribe != null && onScreenInteractionsManager.isEmpty()) {
            this.unsubscribe.invoke();
            this.unsubscribe = null;
        }
    }
}

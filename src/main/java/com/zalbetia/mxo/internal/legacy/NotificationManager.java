/*
 * Queues notifications and shows them one at a time on the activity that is currently resumed.
 * addNotification registers a ready listener and parks each notification in pending while it
 * prepares. Once it is ready it moves to the end of queue, and showNext tries to display it.
 * showNext takes the queue head only when nothing is ongoing and a resumed activity exists, and
 * the consumed callback clears ongoingNotification and pulls the next one. The lifecycle calls
 * update the weak reference to the resumed activity and put the ongoing notification back at the
 * front across configuration changes. onInteractionRemoved cancels or dismisses the
 * screen-dependent notifications of an interaction that leaves.
 */
package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;

import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.state.QuatatoState;
import com.zalbetia.mxo.internal.state.Store;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the optimizations' notifications one at a time on the resumed activity, in the order they
 * became ready. One that depends on its screen is dropped when its interaction leaves the screen.
 */
public class NotificationManager {

    /** The notification on screen, or null. */
    AndroidNotificationBase ongoingNotification;
    /**
     * Ready notifications waiting to be shown, first in first out; index 0 is shown next, and a
     * notification interrupted by a configuration change is put back there.
     */
    private final List<AndroidNotificationBase> queue = new ArrayList<>();
    /** Notifications still preparing, not yet ready to be queued. */
    private final List<AndroidNotificationBase> pending = new ArrayList<>();
    private final Store<QuatatoState> store;
    private final Logger logger;
    /**
     * Held weakly so a finished activity can be collected; it starts empty, so nothing is shown
     * before the first onActivityResumed.
     */
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    public NotificationManager(Store<QuatatoState> store, Logger logger) {
        this.store = store;
        this.logger = logger;
    }

    public void addNotification(Notification notification) {
        if (!(notification instanceof AndroidNotificationBase)) {
            logger.error(null, () -> "Unsupported notification: " + notification);
            return;
        }
        // A notification that already carries a store keeps it; the others get this manager's
        // store.
        if (notification.store == null) {
            notification.store = store;
        }
        // The listener is set before the notification enters pending and before prepare runs. When
        // pending.remove returns false, the notification was already cancelled by
        // onInteractionRemoved or reported ready twice, so it is not queued.
        notification.setOnNotificationReadyListener(ready -> {
            synchronized (this) {
                if (!pending.remove(ready)) {
                    return;
                }
                queue.add((AndroidNotificationBase) ready);
            }
            // showNext runs outside this lock and takes the lock itself.
            showNext();
        });
        synchronized (this) {
            pending.add((AndroidNotificationBase) notification);
        }
        notification.prepare();
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
        showNext();
    }

    public void onActivityPaused(Activity activity) {
        AndroidNotificationBase ongoing = ongoingNotification;
        if (activity == resumedActivity.get()) {
            resumedActivity = new WeakReference<>(null);
        }
        // Nothing on screen, or a FULL-type notification, needs no handling on pause.
        if (ongoing == null || ongoing.getType() == Notification.TYPE.FULL) {
            return;
        }
        // On a configuration change the notification is told about it and put back at the head of
        // the queue, so it is shown first again when the recreated activity resumes.
        if (activity.isChangingConfigurations()) {
            ongoing.onConfigurationWillChange();
            ongoingNotification = null;
            synchronized (this) {
                queue.add(0, ongoing);
            }
        } else if (ongoing.dependenceOnScreen) {
            // Leaving the screen for good closes a notification that depends on that screen.
            ongoing.dismiss();
        }
    }

    /** Drops the notifications of an interaction that left the screen. */
    public void onInteractionRemoved(String interactionId) {
        synchronized (this) {
            cancelScreenDependent(queue, interactionId);
            cancelScreenDependent(pending, interactionId);
        }
        // Only the notification on screen is animated out; queued and pending ones were cancelled
        // above without ever being shown.
        AndroidNotificationBase ongoing = ongoingNotification;
        if (ongoing != null && ongoing.dependenceOnScreen && interactionId != null
                && interactionId.equals(ongoing.contextInteraction)) {
            ongoing.dismissWithAnimation();
        }
    }

    /** Cancels and removes the list's screen-dependent notifications of the interaction. */
    private static void cancelScreenDependent(List<AndroidNotificationBase> notifications, String interactionId) {
        // An explicit iterator allows removal while walking the list.
        for (Iterator<AndroidNotificationBase> it = notifications.iterator(); it.hasNext(); ) {
            AndroidNotificationBase notification = it.next();
            // A null interactionId matches nothing, so nothing is removed.
            if (notification.dependenceOnScreen && interactionId != null && interactionId.equals(notification.contextInteraction)) {
                notification.cancel();
                it.remove();
            }
        }
    }

    private void showNext() {
        AndroidNotificationBase next;
        Activity activity = resumedActivity.get();
        synchronized (this) {
            // Only one notification shows at a time, and only while an activity is resumed;
            // otherwise the queue waits for the next consumed callback or onActivityResumed.
            if (ongoingNotification != null || activity == null || queue.isEmpty()) {
                return;
            }
            // Taking the head and marking it ongoing under the same lock stops two concurrent
            // calls from showing two notifications.
            next = queue.remove(0);
            ongoingNotification = next;
        }
        next.setOnConsumedCallback(consumed -> {
            // A callback from a notification that is no longer ongoing is ignored, for example one
            // requeued on a configuration change after ongoingNotification was cleared.
            if (ongoingNotification == consumed) {
                ongoingNotification = null;
                showNext();
            }
        });
        try {
            next.show(activity);
        } catch (Exception e) {
            logger.error(e, null);
            ongoingNotification = null;
        }
    }
}

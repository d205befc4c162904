/*
 * Keeps the time shown across a restore. `showRestored` takes the time already spent on screen and
 * schedules expiry only for what remains, and `getTotalElapsedTime` adds the current stint to it.
 * Every way off screen (tap, expiry, configuration change, dismiss) goes through `remove`, which
 * cancels the pending expiry and detaches the view.
 */
package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a mini notification's view over the activity's content, at its top or bottom, for its
 * presentation time (-1: until it is tapped or dismissed). A tap is the positive action.
 */
class MiniOptimizationViewController {

    private final Activity activity;
    private final MiniNotificationView view;
    private final MiniNotification notification;
    private final long presentationTime;
    private final boolean showOnTop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable expire;
    /**
     * Uptime at which the view was last added; `elapsedBefore` holds the time shown before that.
     */
    private long shownAt;
    private long elapsedBefore;

    MiniOptimizationViewController(Activity activity, MiniNotificationView view, MiniNotification notification,
                                   boolean restored, long presentationTime, boolean showOnTop) {
        this.activity = activity;
        this.view = view;
        this.notification = notification;
        this.presentationTime = presentationTime;
        this.showOnTop = showOnTop;
        // Posted to the main looper for the remaining presentation time; the view is removed
        // before the notification hears of the expiry.
        this.expire = () -> {
            remove();
            notification.onNotificationTimeExpired();
        };
        view.setOnClickListener(v -> {
            remove();
            notification.onPositiveAction();
        });
    }

    void showWithAnimation() {
        showRestored(0);
    }

    void showRestored(long totalElapsedTime) {
        elapsedBefore = totalElapsedTime;
        shownAt = SystemClock.uptimeMillis();
        // The view must already have layout params, since its height is read from them; its width
        // always fills the content.
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height,
                showOnTop ? Gravity.TOP : Gravity.BOTTOM);
        content.addView(view, params);
        if (presentationTime >= 0) {
            // A negative time keeps the view until it is tapped or dismissed. Example:
            // `presentationTime` 5000 restored after 3200 ms waits 1800 ms; restored after 6000
            // ms, it waits 0 and expires on the next loop turn.
            handler.postDelayed(expire, Math.max(0, presentationTime - totalElapsedTime));
        }
    }

    long getTotalElapsedTime() {
        // Uptime stops during deep sleep, so sleep is not counted. Example: `elapsedBefore` 3200,
        // `shownAt` 10000 and now 11500 give 4700.
        return elapsedBefore + SystemClock.uptimeMillis() - shownAt;
    }

    void onConfigurationWillChange() {
        remove();
    }

    void dismiss(boolean animated, boolean onTop) {
        remove();
    }

    void dismissImmediately() {
        remove();
    }

    private void remove() {
        // Cancelling first keeps a pending expiry from firing after a tap or dismiss; detaching
        // only when attached makes repeated calls no-ops.
        handler.removeCallbacks(expire);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

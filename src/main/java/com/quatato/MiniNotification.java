/*
 * Shows a bottom mini notification by building a MiniNotificationView and handing it to a
 * MiniOptimizationViewController that is held only weakly. Every dismiss and user-action path ends
 * in consume(). Before a configuration change it stores the controller's elapsed time and raises a
 * flag, so the next show() restores the view from that time instead of animating it in again.
 */
package com.quatato;

import android.app.Activity;

import com.quatato.android.infrastructure.features.optimizations.OptimizationCode;

import java.lang.ref.WeakReference;

class MiniNotification extends AndroidNotificationBase  {
    private Notification.TYPE type = Notification.TYPE.MINI_NOTIFICATION_BOTTOM;
    /**
     * Set only in onConfigurationWillChange and never cleared here, so every later show() takes
     * the restore path.
     */
    private boolean restoreViewAfterConfigurationChange;
    /**
     * Copied from the controller before a configuration change and passed to showRestored on the
     * next show().
     */
    private long totalElapsedTime;

    /**
     * Weak so this notification does not keep the controller alive; each use checks both the
     * reference and its referent for null.
     */
    WeakReference<MiniOptimizationViewController> ongoingNotificationControllerWeak;

    @Override
    void dismiss() {
        if (ongoingNotificationControllerWeak != null && ongoingNotificationControllerWeak.get() != null) {
            // Passes false where dismissWithAnimation passes true.
            ongoingNotificationControllerWeak.get().dismiss(false, this.showOnTop);
        }
        consume();
    }

    void dismissImmediately() {
        if (ongoingNotificationControllerWeak != null && ongoingNotificationControllerWeak.get() != null) {
            ongoingNotificationControllerWeak.get().dismissImmediately();
        }
        consume();
    }

    @Override
    void dismissWithAnimation() {
        if (ongoingNotificationControllerWeak != null && ongoingNotificationControllerWeak.get() != null) {
            ongoingNotificationControllerWeak.get().dismiss(true, this.showOnTop);
        }
        consume();
    }

    @Override
    Notification.TYPE getType() {
        return type;
    }

    @Override
    void onConfigurationWillChange() {
        //Will signal controller to just show at runtime but quickly keep track of the time needed
        restoreViewAfterConfigurationChange = true;

        if (ongoingNotificationControllerWeak == null) {
            return;
        }
        MiniOptimizationViewController controller = ongoingNotificationControllerWeak.get();
        if (controller == null) {
            return;
        }

        // Read before notifying the controller, which may change its own timing state.
        this.totalElapsedTime = controller.getTotalElapsedTime();
        controller.onConfigurationWillChange();
    }

    @Override
    public void onNeutralAction() {
        consume();
    }

    @Override
    public void onNegativeAction() {
        consume();
    }

    @Override
    public void onNotificationTimeExpired() {
        consume();
    }

    @Override
    public void onDismissWithoutAction() {
        consume();
    }

    @Override
    public void onPositiveAction() {
        OptimizationResponse responseToSend = null;

        //first search for any response that has a target URL
        for (OptimizationResponse response : this.responses) {
            if (response.getTargetUrl() != null && !response.getTargetUrl().isEmpty()) {
                responseToSend = response;
                break;
            }
        }

        //if we haven't found any such response try with any positive response
        if (responseToSend == null) {
            for (OptimizationResponse response : this.responses) {
                if (response.getSentiment().equals(OptimizationResponse.SENTIMENT.POSITIVE)) {
                    responseToSend = response;
                    break;
                }
            }
        }
        //After all these checks we may still not have a response to send
        if (responseToSend != null) {
            openTargetUrl(responseToSend);
            sendResponse(responseToSend);
        } else {
            // No qualifying response: nothing is opened or sent, only logged, and the notification
            // is still consumed.
            logger.log(OptimizationCode.NO_DEFAULT_POSITIVE_RESPONSE_FROM_SERVER, null);
        }

        consume();
    }

    @Override
    public void sendResponse(OptimizationResponse response) {
        if (notificationResponseSender != null) {
            notificationResponseSender.sendResponseCodeForOptimizationPoint(false,
                    response.getCode(),
                    contextInteraction, null);
        }
    }

    @Override
    void show(Activity activity) {
        // Base setup runs before the view and controller are built.
        super.show(activity);

        MiniNotificationView miniNotificationView = new MiniNotificationView.Builder(activity)
                .setBitmap(this.bitmap)
                .setMessage(this.message)
                .setTextColor(this.textColor)
                .setTextSize(this.textSize)
                .setBackgroundColor(this.backgroundColor)
                .build();

        MiniOptimizationViewController controller =  new MiniOptimizationViewController(activity, miniNotificationView,
                this, this.restoreViewAfterConfigurationChange, this.presentationTime, this.showOnTop);

        // Replaces any earlier controller reference, so later dismiss calls reach only this
        // controller.
        ongoingNotificationControllerWeak = new WeakReference<MiniOptimizationViewController>(controller);


        // The restore path resumes from the stored elapsed time; otherwise the view enters with an
        // animation.
        if (this.restoreViewAfterConfigurationChange) {
            controller.showRestored(this.totalElapsedTime);
        } else {
            controller.showWithAnimation();
        }
    }
}

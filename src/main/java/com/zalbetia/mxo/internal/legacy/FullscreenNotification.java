package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zalbetia.android.renderscript.ZalbetiaRenderscriptToolkit;
import com.zalbetia.mxo.internal.runtime.interaction.Interaction;
import com.zalbetia.mxo.internal.runtime.interaction.InteractionAction;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Notification that represents the fullscreen notification of optimization
 *
 */
public class FullscreenNotification extends AndroidNotificationBase {
    // Indicate if the notification has been cancelled and should stop its processing.
    private AtomicBoolean cancelled = new AtomicBoolean();
    private static final int DEFAULT_BLUR_RADIUS = 8;
    private Bitmap blurredBackground = null;
    private WeakReference<FullscreenNotificationViewInterface> weakView;
    private BlurThread blurThread;

    @Override
    void cancel() {
        setOnNotificationReadyListener(null);
        setOnConsumedCallback(null);
        // The flag is read only once by BlurThread, after the blur has finished. A cancel before
        // that point frees the blurred bitmap instead of launching the screen. A cancel after that
        // point cannot stop the launch. Listeners are cleared first so they are not called.
        cancelled.set(true);
    }

    /**
     * Creates a screenshot of the current screen and performs a fast blur algorithm on it to create
     * a background for the full screen notification, show the notification view when ready.
     *
     * @param activity - activity in which to perform the blur on.
     */
    @SuppressWarnings("deprecation")
    void createBlurredBackground(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The decor view's drawing cache serves as the screenshot. Low quality is enough because
        // the image is halved and blurred anyway.
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        // The cache bitmap is copied on the calling thread, and only the scaling and blur run on
        // the new thread.
        Bitmap screenshot = view.getDrawingCache();
        if (screenshot != null) {
            screenshot = Bitmap.createBitmap(screenshot);
        }
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        blurThread = new BlurThread(screenshot);
        // Set an exception handler for the new thread to consume and avoid crashing due to
        // the new thread, because the customer will not see the notification anyways.
        blurThread.setUncaughtExceptionHandler(
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        // startOptimizationScreenActivity is never reached, so the notification is
                        // never shown; it is consumed on the main thread so the next one can show.
                        logger.error(
                                null,
                                () ->
                                        "Error occurred during preparation of a fullscreen optimization. "
                                                + "Unable to create blurred background.");
                        e.printStackTrace();
                        new Handler(Looper.getMainLooper()).post(FullscreenNotification.this::consume);
                    }
                });
        blurThread.start();
    }

    @Override
    void dismiss() {
        // The view may never have been set or may already be collected. consume() still runs
        // either way.
        if (weakView != null && weakView.get() != null) {
            weakView.get().dismiss();
        }
        consume();
    }

    @Override
    void dismissWithAnimation() {
        this.dismiss();
    }

    synchronized Bitmap getBackgroundBitmap() {
        return blurredBackground;
    }

    @Override
    Notification.TYPE getType() {
        return Notification.TYPE.FULL;
    }

    @Override
    void onConfigurationWillChange() {}

    @Override
    public void onDismissWithoutAction() {
        consume();
    }

    @Override
    public void onNegativeAction() {
        processAction(OptimizationResponse.SENTIMENT.NEGATIVE);
    }

    @Override
    public void onNeutralAction() {
        processAction(OptimizationResponse.SENTIMENT.NEUTRAL);
    }

    @Override
    public void onNotificationTimeExpired() {
        // no specific action for fullscreen notifications
    }

    @Override
    public void onPositiveAction() {
        processAction(OptimizationResponse.SENTIMENT.POSITIVE);
    }

    @Override
    public void sendResponse(OptimizationResponse response) {
        try {
            // A response is dispatched only with a store and a non-empty code. A malformed
            // contextInteraction makes URI.create throw, which is caught below.
            if (store != null && response.getCode() != null && !response.getCode().isEmpty()) {
                String code = response.getCode();
                URI uri = URI.create(contextInteraction);
                Interaction interaction = new Interaction(uri);
                InteractionAction.InteractionSendResponseCode action =
                        new InteractionAction.InteractionSendResponseCode(interaction, code);
                store.dispatch(action);
            }
        } catch (Throwable t) {
            // gracefully catch the error
            t.printStackTrace();
        }
    }

    synchronized void setBackgroundBitmap(Bitmap bitmap) {
        blurredBackground = bitmap;
    }

    void setFullscreenNotificationView(FullscreenNotification.FullscreenNotificationViewInterface view) {
        this.weakView = new WeakReference<>(view);
    }

    @Override
    void show(Activity activity) {
        super.show(activity);
        createBlurredBackground(activity);
    }

    private OptimizationResponse getResponse(OptimizationResponse.SENTIMENT sentiment) {
        if (responses == null) {
            return null;
        }
        for (OptimizationResponse response : responses) {
            // The match is on the sentiment's name against the response's sentiment text. The
            // first match wins.
            if (sentiment.toString().equals(response.getSentimentText())) {
                return response;
            }
        }
        return null;
    }

    private void processAction(OptimizationResponse.SENTIMENT sentiment) {
        OptimizationResponse optimizationResponse = getResponse(sentiment);
        // With no matching response, nothing is opened or sent and the notification is not
        // consumed here.
        if (optimizationResponse == null) {
            return;
        }
        openTargetUrl(optimizationResponse);
        sendResponse(optimizationResponse);
    }

    /**
     * Indicates that the runtime environment is ready to display the full screen optimization
     * activity.
     */
    private void startOptimizationScreenActivity() {
        // Consuming here stops a notification with no context from staying pending forever.
        if (weakContext == null || weakContext.get() == null) {
            logger.error(null, () -> "Internal SDK error: could not retrieve context for " + this.getClass().getSimpleName());
            consume();
            return;
        }

        Context context = weakContext.get();
        Intent intent = new Intent(context, FullScreenNotificationScreen.class);
        // NEW_TASK is needed because the stored context need not be an Activity. REORDER_TO_FRONT
        // brings an existing screen instance forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Protocol reflecting a full screen notification. Any full screen notification <b>must</b>
     * implement this interface to properly clean up state.
     */
    public interface FullscreenNotificationViewInterface {
        /** Indicates to the implementing class that the user has left the fullscreen view. */
        void dismiss();
    }

    /**
     * Thread that will perform the blur operation and start the optimization screen after.
     */
    private class BlurThread extends Thread {

        private final Bitmap sourceBitmap;

        BlurThread(Bitmap sourceBitmap) {
            this.sourceBitmap = sourceBitmap;
        }

        @Override
        public void run() {
            super.run();
            // Halving each side quarters the pixels to blur, e.g. 1080x1920 becomes 540x960. Odd
            // sizes round down.
            Bitmap resizedBitmap =
                    Bitmap.createScaledBitmap(
                            sourceBitmap,
                            sourceBitmap.getWidth() / 2,
                            sourceBitmap.getHeight() / 2,
                            false);
            final ZalbetiaRenderscriptToolkit rsToolkit = ZalbetiaRenderscriptToolkit.INSTANCE;

            // The image is blurred with radius 8, then greyed with the toolkit's colour matrix.
            Bitmap greyScaleBitmap =
                    rsToolkit.colorMatrix(
                            rsToolkit.blur(resizedBitmap, DEFAULT_BLUR_RADIUS),
                            rsToolkit.getGreyScaleColorMatrix());

            if (!cancelled.get()) {
                setBackgroundBitmap(greyScaleBitmap);
                startOptimizationScreenActivity();
            } else {
                // This full screen notification has been cancelled, therefore we can free
                // the bitmap that will not be used.
                greyScaleBitmap.recycle();
            }
        }
    }
}

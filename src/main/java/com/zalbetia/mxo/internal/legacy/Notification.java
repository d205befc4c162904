package com.zalbetia.mxo.internal.legacy;

import android.os.Handler;
import android.os.Looper;

import com.zalbetia.mxo.internal.runtime.assets.Asset;
import com.zalbetia.mxo.internal.state.QuatatoState;
import com.zalbetia.mxo.internal.state.Store;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * A mobile optimization shown over the app, made from an optimization's asset markup: a mini
 * notification (top, bottom) or a full-screen one. Its image is loaded before it is ready;
 * {@link NotificationManager} shows it on the resumed activity.
 */
public abstract class Notification {

    public enum TYPE { MINI_NOTIFICATION_TOP, MINI_NOTIFICATION_BOTTOM, MINI_NOTIFICATION_INLINE, FULL }

    interface OnNotificationReadyListener {
        void onNotificationReady(Notification notification);
    }

    /** The store the response codes are dispatched to. */
    public Store<QuatatoState> store;
    /** Whether it belongs to the screen of its interaction and goes when that screen goes. */
    public boolean dependenceOnScreen;
    String message;
    String textColor;
    int textSize;
    String backgroundColor;
    long presentationTime;
    boolean showOnTop;
    String contextInteraction;
    String imageUrl;
    List<OptimizationResponse> responses;
    private volatile OnNotificationReadyListener readyListener;

    /** The notification for an optimization's asset on the page at pageLocation, or null if its markup is no notification. */
    public static Notification create(String pageLocation, Asset asset, String thinstance) {
        return NotificationDeclarations.createNotification(pageLocation, asset, thinstance);
    }

    abstract TYPE getType();

    abstract boolean decodeImageStream(InputStream inputStream);

    void setOnNotificationReadyListener(OnNotificationReadyListener listener) {
        this.readyListener = listener;
    }

    /** Loads the image (if any) off the main thread, then reports the notification ready on it. */
    void prepare() {
        new Thread(() -> {
            if (imageUrl != null && !imageUrl.isEmpty()) {
                try (InputStream inputStream = new URL(imageUrl).openStream()) {
                    decodeImageStream(inputStream);
                } catch (Exception ignored) {
                    // Shown without its image.
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                OnNotificationReadyListener listener = readyListener;
                if (listener != null) {
                    listener.onNotificationReady(this);
                }
            });
        }).start();
    }

    void cancel() {
        readyListener = null;
    }

    public abstract void onDismissWithoutAction();

    public abstract void onNegativeAction();

    public abstract void onNeutralAction();

    public abstract void onNotificationTimeExpired();

    public abstract void onPositiveAction();

    public abstract void sendResponse(OptimizationResponse response);
}

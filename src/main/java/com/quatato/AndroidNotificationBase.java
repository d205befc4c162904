/*
 * Shared base for on-screen notifications: it holds the decoded image, a weakly held host activity
 * set by show, and an optional callback fired by consume and cleared by cancel. openTargetUrl acts
 * on an optimization response, opening its URL through an external VIEW intent or an in-app web
 * view. Web URLs are swapped for an identity-transfer URI when one is produced, and every failure
 * is logged rather than thrown.
 */
package com.quatato;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quatato.android.domain.systemcodes.NotificationCode;
import com.quatato.android.infrastructure.features.identitytransfer.IdentityTransferUriService;
import com.quatato.android.infrastructure.features.optimizations.OptimizationCode;
import com.quatato.sdk.logging.Logger;
import com.quatato.utils.NotificationWebViewHelper;

import java.io.InputStream;
import java.lang.ref.WeakReference;

abstract class AndroidNotificationBase extends Notification {
    private static final String HTTPS_PREFIX = "https://";
    private static final String HTTP_PREFIX = "http://";
    protected Bitmap bitmap;
    /**
     * Volatile so a callback set or cleared on one thread is seen by consume on another.
     */
    private volatile OnNotificationConsumed consumedCallback;
    /**
     * Weak so a pending notification does not keep a finished activity alive; it may read null at
     * any time.
     */
    protected WeakReference<Activity> weakContext;
    IdentityTransferUriService identityTransferUriService = OneInternalProvider.getIdentityTransferUriService();
    protected Logger logger = OneInternalProvider.getLogger();

    abstract void dismiss();

    abstract void dismissWithAnimation();

    abstract void onConfigurationWillChange();

    @Override
    void cancel() {
        // Clearing the callback after cancelling means a later consume reports nothing.
        super.cancel();
        setOnConsumedCallback(null);
    }

    @Override
    boolean decodeImageStream(InputStream inputStream) {
        // BitmapFactory returns null when the stream cannot be decoded, so the field is
        // overwritten with null and false is returned.
        Bitmap decodedBitmap = BitmapFactory.decodeStream(inputStream);
        this.bitmap = decodedBitmap;
        return decodedBitmap != null;
    }

    void setOnConsumedCallback(OnNotificationConsumed onConsumed) {
        this.consumedCallback = onConsumed;
    }

    void consume() {
        // Does nothing when no callback is set, including after cancel.
        if (this.consumedCallback != null) {
            this.consumedCallback.onNotificationCompleted(this);
        }
    }

    void show(Activity activity) {
        this.weakContext = new WeakReference<>(activity);
    }

    protected void openTargetUrl(OptimizationResponse response) {
        String targetUrl;
        try {
            // A null response, a missing or blank URL, or a missing activity each logs its own
            // code and opens nothing.
            if (response == null) {
                this.logger.log(OptimizationCode.OPEN_URL_NULL_RESPONSE, null);
                return;
            }
            String rawTargetUrl = response.getTargetUrl();
            if (rawTargetUrl == null || rawTargetUrl.trim().isEmpty()) {
                this.logger.log(OptimizationCode.MISSING_TARGET_URL, null, response.getSentiment());
            } else if (this.weakContext == null || this.weakContext.get() == null) {
                this.logger.log(OptimizationCode.NULL_CONTEXT, null);
            } else {
                String lowerCase = rawTargetUrl.toLowerCase();
                // Identity transfer is only applied to web URLs
                boolean isWebUrl = lowerCase.startsWith("http://") || lowerCase.startsWith("https://");
                // Only EXTERNAL and IN_APP targets act; any other target value falls through
                // without opening anything.
                if (OptimizationResponse.TARGET.EXTERNAL.toString().equals(response.getTarget())) {
                    Uri uri = Uri.parse(rawTargetUrl);
                    if (isWebUrl) {
                        Uri identityTransferUri = this.identityTransferUriService.generateIdentityTransferUri(uri);
                        // Keeps the plain URI when no identity-transfer URI is produced.
                        if (identityTransferUri != null) {
                            uri = identityTransferUri;
                        }
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // The first attempt names this app as the caller and pins the intent to one
                    // browser package.
                    intent.putExtra("com.android.browser.application_id", this.weakContext.get().getPackageName());
                    intent.setPackage("com.android.chrome");
                    try {
                        this.weakContext.get().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // The retry drops the package and the extra, so any app that handles VIEW
                        // for this URI can open it.
                        try {
                            intent.setPackage(null);
                            intent.removeExtra("com.android.browser.application_id");
                            this.weakContext.get().startActivity(intent);
                        } catch (ActivityNotFoundException e2) {
                            this.logger.log(NotificationCode.NOTIFICATION_NO_ACTIVITY_FOUND, e2);
                        } catch (Exception e3) {
                            this.logger.error(e3, null);
                        }
                    }
                } else {
                    if (OptimizationResponse.TARGET.IN_APP.toString().equals(response.getTarget())) {
                        if (isWebUrl) {
                            Uri identityTransferUri = this.identityTransferUriService.generateIdentityTransferUri(Uri.parse(rawTargetUrl));
                            targetUrl = identityTransferUri != null ? identityTransferUri.toString() : rawTargetUrl;
                        } else {
                            targetUrl = rawTargetUrl;
                        }
                        new NotificationWebViewHelper(targetUrl).show(this.weakContext.get());
                    }
                }
            }
        } catch (Exception e4) {
            // Catches everything else, so callers never get an exception from this method.
            this.logger.error(e4, null);
        }
    }

    public interface OnNotificationConsumed {
        void onNotificationCompleted(AndroidNotificationBase androidNotificationBase);
    }
}

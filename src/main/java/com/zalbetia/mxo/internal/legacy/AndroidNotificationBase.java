/*
 * Base for notifications shown on an activity: show records the activity weakly, decodeImageStream
 * loads the image into bitmap, and openTargetUrl opens the response's target URL either externally
 * or in an in-app web view, using identity transfer links for http and https URLs. consume reports
 * completion through a callback, which cancel clears, so a cancelled notification reports nothing
 * afterwards.
 */
package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Browser;

import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferUriGenerator;
import com.zalbetia.mxo.internal.legacy.utils.NotificationWebViewHelper;
import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocatorIdentityDeclarationsKt;
import com.zalbetia.mxo.internal.systemcodes.SystemCodeNotification;
import com.zalbetia.mxo.internal.systemcodes.SystemCodeOptimization;

import java.io.InputStream;
import java.lang.ref.WeakReference;

abstract class AndroidNotificationBase extends Notification {

  private static final String HTTP_PREFIX = "http://";
  private static final String HTTPS_PREFIX = "https://";
  /**
   * Weak, so a pending notification does not keep its activity alive; openTargetUrl checks that it
   * is set and still reachable before use.
   */
  protected WeakReference<Activity> weakContext;
  protected Bitmap bitmap;
  /**
   * Volatile, so a callback set or cleared on one thread is seen by consume on another.
   */
  private volatile OnNotificationConsumed consumedCallback;
  IdentityTransferUriGenerator identityTransferUriGenerator =
      ServiceLocatorIdentityDeclarationsKt.getIdentityTransferUriGenerator(ServiceLocator
          .getInstance());
  protected Logger logger = ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator
      .getInstance());

  @Override
  boolean decodeImageStream(InputStream inputStream) {
    bitmap = BitmapFactory.decodeStream(inputStream);
    // decodeStream yields null when the bytes are not a decodable image, which becomes a false
    // result.
    return bitmap != null;
  }

  abstract void onConfigurationWillChange();

  void setOnConsumedCallback(OnNotificationConsumed consumedCallback) {
    this.consumedCallback = consumedCallback;
  }

  abstract void dismiss();

  abstract void dismissWithAnimation();

  @Override
  void cancel() {
    super.cancel();
    // Clearing the callback makes later consume calls do nothing.
    setOnConsumedCallback(null);
  }

  void show(Activity context) {
    weakContext = new WeakReference<>(context);
  }

  void consume() {
    if (consumedCallback != null) {
      consumedCallback.onNotificationCompleted(this);
    }
  }


  protected void openTargetUrl(final OptimizationResponse response) {
    try {
      if (response == null) {
        logger.log(SystemCodeOptimization.OPEN_URL_NULL_RESPONSE, null);
        return;
      }
      String targetUrl = response.getTargetUrl();
      // Null, empty or whitespace-only URLs are logged together with the response sentiment
      // instead of being opened.
      if (targetUrl != null && !targetUrl.trim().isEmpty()) {
        if (weakContext != null && weakContext.get() != null) {
          String lowerCaseUrl = targetUrl.toLowerCase();
          boolean isHttpUrl =
              lowerCaseUrl.startsWith(HTTP_PREFIX) || lowerCaseUrl.startsWith(HTTPS_PREFIX);
          if (OptimizationResponse.TARGET.EXTERNAL.toString().equals(response.getTarget())) {
            Uri interactionUri = Uri.parse(targetUrl);
            Uri uri = interactionUri;

            // Only http and https URLs get an identity transfer link; if the generator returns
            // null, the parsed URL is kept.
            if (isHttpUrl) {
              uri = identityTransferUriGenerator.generateIdentityTransferUri(interactionUri);
              if (uri == null) {
                uri = interactionUri;
              }
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, weakContext.get().getPackageName());
            // Chrome is tried first, with the app's package name as the browser application id.
            intent.setPackage("com.android.chrome");
            try {
              weakContext.get().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
              try {
                // Without Chrome, the intent is retried without package or extra, so any app that
                // handles the URL can open it; a second failure is only logged.
                intent.setPackage(null);
                intent.removeExtra(Browser.EXTRA_APPLICATION_ID);
                weakContext.get().startActivity(intent);
              } catch (ActivityNotFoundException e) {
                logger.log(SystemCodeNotification.NOTIFICATION_NO_ACTIVITY_FOUND, e);
              } catch (Exception e) {
                logger.error(e, null);
              }
            }
          } else if (OptimizationResponse.TARGET.IN_APP.toString().equals(response.getTarget())) {
            // In-app targets open in NotificationWebViewHelper, using the identity transfer URL
            // when one is produced and the original string otherwise.
            String urlToLaunch = targetUrl;
            if (isHttpUrl) {
              Uri uri = identityTransferUriGenerator
                  .generateIdentityTransferUri(Uri.parse(targetUrl));
              if (uri != null) {
                urlToLaunch = uri.toString();
              }
            }
            new NotificationWebViewHelper(urlToLaunch).show(weakContext.get());
          }
          // nothing to be done if neither external nor inapp flag is returned in the response
        } else {
          logger.log(SystemCodeOptimization.NULL_CONTEXT, null);
        }
      } else {
        logger.log(SystemCodeOptimization.MISSING_TARGET_URL, null, response.getSentiment());
      }
    } catch (Exception e) {
      logger.error(e, null);
    }
  }

  public interface OnNotificationConsumed {

    void onNotificationCompleted(AndroidNotificationBase notification);
  }
}

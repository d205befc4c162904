/*
 * Opens WebViewActivity on a URL given at construction and passes the URL to the activity as an
 * intent extra.
 */
package com.zalbetia.mxo.internal.legacy.utils;

import android.content.Context;
import android.content.Intent;

import com.zalbetia.mxo.internal.legacy.WebViewActivity;

public final class NotificationWebViewHelper {
    private String targetUrl;

    public NotificationWebViewHelper(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    String getTargetUrl() {
        return targetUrl;
    }

    public void show(Context context) {
        Intent activityIntent = new Intent(context, WebViewActivity.class);
        // Starting an activity from a Context that is not an activity needs a new task. The
        // reorder flag brings a running instance forward instead of stacking another one.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The activity must read the URL under this same key.
        activityIntent.putExtra("TARGET_URL", targetUrl);
        context.startActivity(activityIntent);
    }

}

/*
 * Opens WebViewActivity with the stored URL in the "TARGET_URL" extra. NEW_TASK allows starting it
 * from a non-Activity context. REORDER_TO_FRONT brings an existing instance forward.
 */
package com.quatato.utils;

import android.content.Context;
import android.content.Intent;

import com.quatato.WebViewActivity;

public final class NotificationWebViewHelper {
    private String targetUrl;

    public NotificationWebViewHelper(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    String getTargetUrl() {
        return targetUrl;
    }

    public void show(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("TARGET_URL", targetUrl);

        context.startActivity(intent);
    }
}

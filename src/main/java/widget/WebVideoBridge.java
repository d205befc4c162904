/*
 * Object exposed to page script through the WebView JavaScript interface. Each method wraps a
 * callback from the page in a runnable and posts it to the host. Play, pause and end become
 * WebViewEventRunnable kinds 0, 1 and 2, ready goes to VideoReadyRunnable, and visibility goes to
 * VisibilityRunnable.
 */
package widget;

import android.webkit.JavascriptInterface;

import app.dispatch.VisibilityRunnable;

public final class WebVideoBridge {
    public final WebViewHost host;

    public WebVideoBridge(WebViewHost host) {
        this.host = host;
    }

    @JavascriptInterface
    public final void onVideoEnded() {
        WebViewHost host = this.host;
        // Posting moves the handling off the thread on which the WebView invokes these methods and
        // onto the host's queue.
        host.post(new WebViewEventRunnable(host, 2));
    }

    @JavascriptInterface
    public final void onVideoPause() {
        WebViewHost host = this.host;
        host.post(new WebViewEventRunnable(host, 1));
    }

    @JavascriptInterface
    public final void onVideoPlay() {
        WebViewHost host = this.host;
        host.post(new WebViewEventRunnable(host, 0));
    }

    @JavascriptInterface
    public final void onVideoReady(boolean z, boolean z2) {
        WebViewHost host = this.host;
        host.post(new VideoReadyRunnable(host, z, z2));
    }

    @JavascriptInterface
    public final void onVisibilityChanged(boolean z) {
        WebViewHost host = this.host;
        host.post(new VisibilityRunnable(host, z, 2));
    }
}

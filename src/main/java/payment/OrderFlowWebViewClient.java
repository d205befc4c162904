/*
 * Runs a callback after each page load finishes in a WebView. In mode 1 it also keeps the app
 * alive when the WebView's render process goes away, and sends crashes to Crashlytics for the
 * order-flow payment form.
 */
package payment;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function0;

public final class OrderFlowWebViewClient extends WebViewClient {

    public final Function0 callback;
    public final int mode;

    public OrderFlowWebViewClient(int mode, Function0 callback) {
        super();
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Every mode calls the superclass first and then the callback, once per onPageFinished
        // call.
        switch (this.mode) {
            case 0:
                super.onPageFinished(webView, url);
                this.callback.invoke();
                break;
            default:
                super.onPageFinished(webView, url);
                this.callback.invoke();
                break;
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.mode) {
            case 1:
                // A null detail, or a loss that was not a crash, is not recorded, but it is still
                // treated as handled.
                if (renderProcessGoneDetail != null && renderProcessGoneDetail.didCrash()) {
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("WebView render process gone in OrderFlow PayOne form. detail=" + renderProcessGoneDetail));
                }
                // Returning true claims the loss as handled, so the app process survives. Other
                // modes return the superclass result, which by default lets the system kill the
                // app.
                return true;
            default:
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }
}

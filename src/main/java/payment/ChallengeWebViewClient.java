/*
 * Observes a WebView that shows a card 3DS challenge. Each request whose URL is readable is parsed
 * by RedirectUrlParser.fromUrl, and the result is handed to onResult. Load errors and HTTP errors
 * are sent to tracking under a challenge type picked by mode: CC_3DS_CHALLENGE for 0 and
 * ORDER_FLOW_CC_3DS_CHALLENGE otherwise. Only mode 1 takes over render-process loss. Interception
 * only observes: each request still gets the superclass result.
 */
package payment;

import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ui.screens2.ScreenComposablesKt;

import kotlin.jvm.functions.Function1;

import tracking.ChallengeType;

import unnamed.RedirectResult;
import unnamed.RedirectUrlParser;

public final class ChallengeWebViewClient extends WebViewClient {

    /**
     * Invoked from shouldInterceptRequest, which WebView calls on a background thread. The
     * callback must therefore not assume it runs on the main thread.
     */
    public final Function1 onResult;
    /**
     * 0 selects CC_3DS_CHALLENGE tagging, and any other value selects ORDER_FLOW_CC_3DS_CHALLENGE.
     * Exactly 1 also enables the render-process handling below.
     */
    public final int mode;

    public ChallengeWebViewClient(Function1 function1, int i) {
        super();
        this.mode = i;
        this.onResult = function1;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        int i = this.mode;
        switch (i) {
            case 0:
                // The superclass call always runs first. A null error returns without tracking,
                // and only a non-null error reaches trackWebResourceError.
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (webResourceError != null) {
                    ScreenComposablesKt.trackWebResourceError(ChallengeType.CC_3DS_CHALLENGE, webResourceRequest, webResourceError);
                    break;
                } else {
                    return;
                }
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (webResourceError != null) {
                    ScreenComposablesKt.trackWebResourceError(ChallengeType.ORDER_FLOW_CC_3DS_CHALLENGE, webResourceRequest, webResourceError);
                    break;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        int i = this.mode;
        switch (i) {
            case 0:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // As with load errors, a null response skips tracking after the superclass call.
                if (webResourceResponse != null) {
                    ScreenComposablesKt.trackHttpError(ChallengeType.CC_3DS_CHALLENGE, webResourceRequest, webResourceResponse);
                    break;
                } else {
                    return;
                }
            default:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (webResourceResponse != null) {
                    ScreenComposablesKt.trackHttpError(ChallengeType.ORDER_FLOW_CC_3DS_CHALLENGE, webResourceRequest, webResourceResponse);
                    break;
                } else {
                    return;
                }
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // For any mode other than 1, the default WebViewClient handling decides what happens.
        if (this.mode != 1) {
            return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
        // Only an actual crash is recorded. A null detail, or a process that was stopped without
        // crashing, is absorbed silently.
        if (renderProcessGoneDetail != null && renderProcessGoneDetail.didCrash()) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("WebView render process gone in OrderFlow PayOne 3DS challenge. detail=" + renderProcessGoneDetail));
        }
        // Returning true tells WebView the app has handled the loss, so the app process is not
        // killed along with the renderer. The dead WebView must not be used again afterwards.
        return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        int i = this.mode;
        Function1 function1 = this.onResult;
        switch (i) {
            case 0:
                if (webResourceRequest != null) {
                    Uri uri = webResourceRequest.getUrl();
                    if (uri != null) {
                        String uri2 = uri.toString();
                        if (uri2 != null) {
                            // Parsing and the callback sit inside a try. A URL that fromUrl throws
                            // on, or a callback that throws, goes to x60.c_2.a.d instead of
                            // breaking the load.
                            try {
                                RedirectResult.Companion.getClass();
                                function1.invoke(RedirectUrlParser.fromUrl(uri2));
                            } catch (Exception e) {
                                x60.c_2.a.d(e);
                            }
                        }
                    }
                }
                // The superclass result lets the request load as usual; this method never
                // substitutes its own response.
                return super.shouldInterceptRequest(webView, webResourceRequest);
            default:
                if (webResourceRequest != null) {
                    Uri uri3 = webResourceRequest.getUrl();
                    if (uri3 != null) {
                        String uri4 = uri3.toString();
                        if (uri4 != null) {
                            try {
                                RedirectResult.Companion.getClass();
                                function1.invoke(RedirectUrlParser.fromUrl(uri4));
                            } catch (Exception e) {
                                x60.c_2.a.d(e);
                            }
                        }
                    }
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }
}

package com.quatato.android.infrastructure.features.interactions.webview;

import android.webkit.WebView;

/**
 * removeInjection is the counterpart of inject for the same WebView.
 */
public interface WebViewInjector {
    /**
     * Injects tracking into a WebView.
     * @param webView that will be injected into
     */
    void inject(WebView webView);

    /**
     * Removes a previous injection from the WebView.
     */
    void removeInjection(WebView webView);
}

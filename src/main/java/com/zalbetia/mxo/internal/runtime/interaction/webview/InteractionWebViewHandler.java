package com.zalbetia.mxo.internal.runtime.interaction.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Interface for an abstract interaction Web View Handler. */
public interface InteractionWebViewHandler {

    /**
     * Handles the given web chrome client and returns it.
     *
     * @param webChromeClient web chrome client
     * @return returns the handled web chrome client
     */
    public WebChromeClient handle(WebChromeClient webChromeClient);

    /**
     * Handles the given web view and web view client and returns the web view client.
     *
     * @param webView web view
     * @param webViewClient webview client
     * @return web view client
     */
    public WebViewClient handle(WebView webView, WebViewClient webViewClient);
}

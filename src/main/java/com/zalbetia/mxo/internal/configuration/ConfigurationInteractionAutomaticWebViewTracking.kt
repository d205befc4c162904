package com.zalbetia.mxo.internal.configuration

/** Whether the automatic tracking of WebView pages is off, and whether the app sets its own WebViewClient. */
interface ConfigurationInteractionAutomaticWebViewTracking {
    fun hasCustomWebViewClient(): Boolean

    fun isDisabled(): Boolean
}

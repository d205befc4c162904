/*
 * Gates another WebViewInjector on configuration. Each inject or removeInjection call forwards to
 * the decorated injector only while automatic WebView URL interaction tracking is not disabled in
 * the store's state; otherwise it logs a system code and does nothing. A null decorated injector
 * turns forwarding into a no-op.
 */
package com.zalbetia.mxo.internal.runtime.interaction.webview

import android.webkit.WebView

import com.zalbetia.mxo.internal.configuration.selectAutomaticWebViewUrlInteractionTrackingIsDisabled
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCodeless

internal class ConfigurationAwareWebViewInjector @JvmOverloads constructor(
    private val decorated: WebViewInjector?,
    private val store: FlowStore<QuatatoState>,
    private val logger: Logger = Logger.Companion
) : WebViewInjector {

    /**
     * A getter, so the flag is read again from the store on every call and a configuration change
     * takes effect on the next call.
     */
    private val trackingDisabled: Boolean get() =
        selectAutomaticWebViewUrlInteractionTrackingIsDisabled(store.state)

    override fun inject(webView: WebView) {
        if (!trackingDisabled) {
            decorated?.inject(webView)
        } else {
            logger.log(SystemCodeCodeless.WEB_VIEW_INTERACTION_TRACKING_DISABLED)
        }
    }

    override fun removeInjection(webView: WebView) {
        if (!trackingDisabled) {
            decorated?.removeInjection(webView)
        } else {
            logger.log(SystemCodeCodeless.WEB_VIEW_INTERACTION_TRACKING_DISABLED)
        }
    }
}

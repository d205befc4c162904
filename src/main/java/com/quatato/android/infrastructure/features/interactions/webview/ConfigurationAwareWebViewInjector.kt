/*
 * Wraps another WebViewInjector and forwards inject and removeInjection to it only while WebView
 * URL interaction tracking is enabled in the codeless configuration. While tracking is disabled,
 * it logs a disabled code instead. A coroutine started at construction keeps the flag in step with
 * the store. After disconnect cancels that coroutine, the flag keeps its last value.
 */
package com.quatato.android.infrastructure.features.interactions.webview

import android.webkit.WebView
import com.quatato.android.domain.systemcodes.CodelessCode
import com.quatato.android.infrastructure.features.codeless.CodelessSelectors
import com.quatato.android.state.StateStoreUtils
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.ConnectedStateComponent
import com.quatato.sdk.state.FlowStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class ConfigurationAwareWebViewInjector @JvmOverloads constructor(
    private val decorated: WebViewInjector?,
    private val store: FlowStore<QuatatoState>,
    private val logger: Logger = Logger,
    epicDispatchers: CoroutineDispatchers = CoroutineDispatchers
) : ConnectedStateComponent, WebViewInjector {

    /**
     * This scope is owned by this instance and is cancelled only by disconnect.
     */
    private val scope = CoroutineScope(epicDispatchers.default)

    /**
     * It is written by the collector coroutine and read on whatever thread calls inject. It starts
     * as false, so calls are forwarded until the first state value arrives.
     */
    @Volatile
    internal var trackingDisabled = false

    init {
        // Keep the tracking flag in sync with the codeless configuration
        scope.launch {
            StateStoreUtils.map(store.sharedFlow, CodelessSelectors.selectIsWebViewUrlInteractionTrackingDisabled)
                .collect {
                    trackingDisabled = it
                }
        }
    }

    override fun disconnect() {
        try {
            scope.cancel()
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun inject(webView: WebView) {
        // When decorated is null, nothing happens even while tracking is enabled.
        if (!trackingDisabled) {
            decorated?.inject(webView)
        } else {
            logger.log(CodelessCode.WEB_VIEW_INTERACTION_TRACKING_DISABLED)
        }
    }

    override fun removeInjection(webView: WebView) {
        if (!trackingDisabled) {
            decorated?.removeInjection(webView)
        } else {
            logger.log(CodelessCode.WEB_VIEW_INTERACTION_TRACKING_DISABLED)
        }
    }
}

/*
 * Returns Quatato wrappers for WebChromeClient and WebViewClient values supplied by callers, and
 * passes back unchanged any client that is already a Quatato one. Both handle methods follow one
 * pattern. If MXO is disabled, the call returns null. If building the wrapper fails, the given
 * client comes back unwrapped. Any other failure is logged through the located common logger and
 * yields null.
 */
package com.zalbetia.mxo.internal.runtime.interaction.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon

/**
 * Default [InteractionWebViewHandler] which decorates values with Quatato logging,
 * injection, and state management functionality.
 */
internal class InteractionWebViewHandlerDecorator(
    private val logger: Logger
) : InteractionWebViewHandler {
    override fun handle(client: WebChromeClient?): WebChromeClient? = try {
        // A failed require throws and is caught by the outer handlers, so a disabled SDK yields
        // null instead of the caller's client.
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }
        try {
            if (client is QuatatoWebChromeClient) client else QuatatoWebChromeClient(
                client,
                logger
            )
        } catch (e: Throwable) {
            // Wrapper errors go to the injected logger and the original client is returned, so the
            // WebView keeps working without the wrapper.
            logger.error(e)
            client
        }
    } catch (e: MXOException) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
            .log(e)
        null
    } catch (e: Throwable) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
            .error(e)
        null
    }

    override fun handle(view: WebView?, client: WebViewClient?): WebViewClient? = try {
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }
        try {
            // A null view cannot be wrapped, so the client is returned as given. An existing
            // Quatato client is not wrapped twice.
            if (view == null || client is QuatatoWebViewClient) client else {
                // Unlike DecoratingWebViewInjector, this wrapper disconnects itself through
                // disconnect() when the parent reports this view as the changed child.
                QuatatoWebViewClient(view, client).also { thClient ->
                    view.setupParentOnHierarchyChangeListener { _, child ->
                        if (view == child) thClient.disconnect()
                    }
                }
            }
        } catch (e: Throwable) {
            logger.error(e)
            client
        }
    } catch (e: MXOException) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
            .log(e)
        null
    } catch (e: Throwable) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
            .error(e)
        null
    }
}

@file:JvmName("WebViewUtils")

package com.zalbetia.mxo.internal.runtime.interaction.webview

import android.annotation.SuppressLint
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zalbetia.mxo.internal.getFieldValue
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.phoneconfiguration.isMainThread
import com.zalbetia.mxo.internal.runtime.Properties
import com.zalbetia.mxo.internal.runtime.toProperties
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.setFieldValue
import com.zalbetia.mxo.internal.systemcodes.SystemCodeWebView
import com.zalbetia.mxo.internal.toInteractionString
import com.zalbetia.mxo.internal.toQueryParameters
import java.net.URL

/**
 * Retrieve [ViewGroup.OnHierarchyChangeListener] via reflection from [WebView.getParent] on-demand.
 *
 * @receiver Target [WebView].
 * @return Instance of [ViewGroup.OnHierarchyChangeListener] or `null`.
 */
@Throws(IllegalAccessException::class)
internal fun <T : WebView> T?.getParentOnHierarchyChangeListener(): ViewGroup.OnHierarchyChangeListener? {
    // Off the main thread this logs and returns null. So a null result can mean a missing WebView,
    // a missing parent, no listener, or the wrong thread.
    return if (isMainThread()) {
        this?.run {
            parent?.getFieldValue<ViewGroup.OnHierarchyChangeListener>(
                "mOnHierarchyChangeListener",
                "android.view.ViewGroup"
            )
        }
    } else {
        ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger)
            .error {
                "Must be on UI thread to perform this action."
            }
        null
    }
}

/**
 * Retrieves the internal contents client adapter of the [WebView] via reflection. Only needed for SDK under 26.
 */
@Throws(IllegalAccessException::class)
private fun <T : WebView> T?.getTheClientAdapter(): Any? {
    // Reads two hidden fields in turn, the provider and then its contents client adapter. Both
    // reads go through reflection and can throw IllegalAccessException to the caller.
    return this.getFieldValue<Any>("mProvider").getFieldValue<Any>("mContentsClientAdapter")
}

/**
 * Helper for retrieving [WebChromeClient] via reflection from [WebView] on-demand.
 *
 * @receiver target [WebView].
 * @return [WebChromeClient] or `null`.
 */
@Throws(IllegalAccessException::class)
private fun <T : WebView> T?.getTheWebChromeClient(): WebChromeClient? {
    return this.getTheClientAdapter().getFieldValue("mWebChromeClient")
}

/**
 * Helper for retrieving [WebViewClient] via reflection from [WebView] on-demand.
 *
 * @receiver target [WebView].
 * @return [WebViewClient] or `null`.
 */
@Throws(IllegalAccessException::class)
private fun <T : WebView> T?.getTheWebViewClient(): WebViewClient? {
    return this.getTheClientAdapter().getFieldValue("mWebViewClient")
}

/**
 * Replaces the [ViewGroup.OnHierarchyChangeListener] of the parent of this [WebView] via reflection with [newListener].
 */
@Throws(IllegalAccessException::class)
internal fun <T : WebView> T?.injectParentOnHierarchyChangeListener(newListener: ViewGroup.OnHierarchyChangeListener) {
    if (isMainThread()) {
        // This overwrites the field directly and does not keep the old listener. Callers that need
        // the old listener must read and wrap it first.
        this?.run { parent?.setFieldValue("mOnHierarchyChangeListener", newListener, "android.view.ViewGroup") }
    } else {
        ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger).error {
            "Must be on UI thread to perform this action."
        }
    }
}

/**
 * Replaces the current [WebChromeClient] provided by this WebView with [WebChromeClient].
 *
 * @param newClient Updated listener.
 */
@SuppressLint("NewApi")
@Throws(IllegalAccessException::class)
internal fun WebView?.injectWebChromeClient(
    newClient: WebChromeClient,
    sdkVersion: Int = Build.VERSION.SDK_INT
) {
    if (isMainThread()) {
        // sdkVersion defaults to the device's level. A passed value picks the branch no matter
        // which device is running.
        if (sdkVersion >= Build.VERSION_CODES.O) {
            // A null WebView makes this a no-op. The reflection branch below gets the nullable
            // receiver as it is.
            this?.webChromeClient = newClient
        } else {
            // Below SDK 26 the client is set via reflection.
            this.setTheWebChromeClient(newClient)
        }
    } else {
        ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger).error {
            "Must be on UI thread to perform this action."
        }
    }
}

/**
 * Replaces the current [WebViewClient] provided by this WebView with [WebViewClient].
 *
 * @param newClient Updated listener.
 */
internal fun WebView?.injectWebViewClient(newClient: WebViewClient) {
    if (isMainThread()) {
        // There is no SDK branch here. The WebViewClient setter is used on every level.
        this?.webViewClient = newClient
    } else {
        ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger)
            .error {
                "Must be on UI thread to perform this action."
            }
    }
}

/**
 * Retrieve the current [WebChromeClient] from the [WebView]. Handles differences between SDK under 26.
 *
 * @param sdkVersion SDK version.
 * @return Instance of [WebChromeClient] or `null`.
 */
@SuppressLint("NewApi")
@Throws(IllegalAccessException::class)
internal fun WebView?.locateWebChromeClient(
    sdkVersion: Int = Build.VERSION.SDK_INT
): WebChromeClient? {
    return if (isMainThread()) {
        // From SDK 26 (O) the public getter is used. Below that, the client is read from the
        // internal adapter.
        if (sdkVersion >= Build.VERSION_CODES.O) {
            this?.webChromeClient
        } else {
            // Below SDK 26 the client is read via reflection.
            this.getTheWebChromeClient()
        }
    } else {
        ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger).error {
            "Must be on UI thread to perform this action."
        }
        // Null is also returned on the wrong thread, after logging.
        null
    }
}

/**
 * Retrieve the current [WebViewClient] from the [WebView].
 *
 * @param sdkVersion SDK version.
 * @return Instance of [WebViewClient] or `null`.
 */
@SuppressLint("NewApi")
@Throws(IllegalAccessException::class)
internal fun WebView?.locateWebViewClient(
    sdkVersion: Int = Build.VERSION.SDK_INT
): WebViewClient? {
    return if (isMainThread()) {
        if (sdkVersion >= Build.VERSION_CODES.O) {
            this?.webViewClient
        } else {
            // Below SDK 26 the client is read via reflection.
            this.getTheWebViewClient()
        }
    } else {
        ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger).error {
            "Must be on UI thread to perform this action."
        }
        // Null is also returned on the wrong thread, after logging.
        null
    }
}

/**
 * Replaces the [WebChromeClient] held by the internal client adapter of the [WebView] via reflection.
 *
 * @param newClient Updated listener.
 */
@Throws(IllegalAccessException::class)
private fun <T : WebView> T?.setTheWebChromeClient(newClient: WebChromeClient?) {
    // Writes the client straight into the adapter's field, bypassing the WebView setter.
    this.getTheClientAdapter()
        .setFieldValue("mWebChromeClient", newClient)
}

@Throws(IllegalAccessException::class)
private fun <T : WebView> T?.setTheWebViewClient(newClient: WebViewClient?) {
    this.getTheClientAdapter()
        .setFieldValue("mWebViewClient", newClient)
}

/**
 * Specifically inject [WebViewParentOnChildRemovedListener] on to the parent of [WebView].
 *
 * @param passedListener passed listener
 */
internal fun <T : WebView> T?.setupParentOnHierarchyChangeListener(passedListener: (View?, View?) -> Unit) {
    // Any exception, including reflection failures, is logged here and not rethrown. If it happens
    // before injection, the parent keeps its current listener.
    try {
        // Retrieve the parent's current listener.
        val listener = getParentOnHierarchyChangeListener().let { currentListener ->
            // If instance, then already a WebViewParentOnChildRemovedListener therefore an issue
            // (one provided or duplicate), log error.
            if (currentListener is WebViewParentOnChildRemovedListener) {
                ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger)
                    .log(SystemCodeWebView.ERROR_PARENT_CHANGE_LISTENER_ALREADY_SET)
                // The parent already holds a wrapper, so the new listener is added to it instead
                // of being wrapped a second time. The error is logged, but setup still goes on.
                currentListener.addParentChildRemoved(passedListener)
                currentListener
            } else {
                // The parent's previous listener, possibly null, is passed into the new wrapper
                // rather than being dropped.
                WebViewParentOnChildRemovedListener(currentListener).apply {
                    addParentChildRemoved(passedListener)
                }
            }
        }

        // Inject listener into parent view.
        injectParentOnHierarchyChangeListener(listener)
    } catch (e: Exception) {
        ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger)
            .log(SystemCodeWebView.ERROR_INJECTING_WEBVIEW_PARENT_CHANGE_LISTENER, e)
    }
}

/**
 * Convert the [WebView] instance to [Properties].
 *
 * @receiver The [WebView] to convert.
 * @return The [Properties].
 */
internal fun <T : WebView> T?.toInteractionProperties(): Properties? {
    if (this == null) {
        // WebView is null.
        return null
    }

    return try {
        val webViewUrl = this.url

        // A WebView with no loaded page reports a null URL. This returns null without logging.
        if (webViewUrl == null) {
            // WebView URL is null.
            return null
        }

        // A URL string that cannot be parsed throws. The catch below logs it and returns null.
        URL(webViewUrl).toQueryParameters().toProperties()
    } catch (e: Exception) {
        ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger).error(e)
        null
    }
}

/**
 * Convert the [WebView] instance to an interaction string.
 *
 * @receiver The [WebView] to convert.
 * @return The interaction string or `null`.
 */
internal fun <T : WebView> T?.toInteractionString(): String? {
    if (this == null) {
        // WebView is null.
        return null
    }

    return try {
        val webViewUrl = this.url

        if (webViewUrl == null) {
            // WebView URL is null.
            return null
        }

        // A URL string that cannot be parsed throws here too. It is logged and null is returned.
        URL(webViewUrl).toInteractionString()
    } catch (e: Exception) {
        ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger).error(e)
        null
    }
}

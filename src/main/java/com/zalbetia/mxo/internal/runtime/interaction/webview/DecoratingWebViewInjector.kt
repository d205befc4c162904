/*
 * Wraps a WebView's existing chrome and view clients in Quatato clients. inject reads the SDK
 * version from the located store's state and then runs doInject on the main thread. doInject
 * replaces the chrome client and then the view client, and each step catches and logs its own
 * failures. The view client step also registers a parent hierarchy listener that disconnects the
 * replacement from state. removeInjection disconnects the view client currently set on the view.
 */
package com.zalbetia.mxo.internal.runtime.interaction.webview

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.phoneconfiguration.selectPhoneConfigurationAndroidSdkVersion
import com.zalbetia.mxo.internal.phoneconfiguration.isMainThread
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.ConnectUtils.disconnectFromState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeWebView

/**
 * An implementation of [WebViewInjector] which injects Quatato behavior into subclasses of
 * [WebView].
 */
internal object DecoratingWebViewInjector : WebViewInjector {

    /**
     * Each step catches its own errors, so a failed chrome client step still lets the view client
     * step run; this catch logs anything that escapes both steps.
     */
    private fun doInject(view: WebView) = try {
        injectChromeClient(view)
        injectViewClient(view)
    } catch (e: Exception) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
            .log(SystemCodeWebView.ERROR_INJECTING_INTO_WEBVIEW, e)
    }

    /**
     * NoSuchMethodError is an Error, not an Exception, so it needs its own catch to be logged
     * instead of being thrown to the caller.
     */
    private fun injectChromeClient(view: WebView): Unit = try
    {
        val originalChromeClient = view.locateWebChromeClient()
        // An existing QuatatoWebChromeClient is left alone, so repeated inject calls never
        // nest wrappers.
        if (originalChromeClient !is QuatatoWebChromeClient) {
            view.injectWebChromeClient(
                QuatatoWebChromeClient(
                    originalChromeClient
                )
            )
        } else Unit
    } catch (e: NoSuchMethodError) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
            .log(SystemCodeWebView.ERROR_INJECTING_CHROME_CLIENT, e)
    } catch (e: Exception) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
            .log(SystemCodeWebView.ERROR_INJECTING_CHROME_CLIENT, e)
    }

    private fun injectViewClient(view: WebView): Unit = try
    {
        val originalViewClient = view.locateWebViewClient()
        if (originalViewClient !is QuatatoWebViewClient) {
            val replacement = QuatatoWebViewClient(view, originalViewClient)
            view.injectWebViewClient(replacement)
            // The listener compares each child the parent reports with this view and disconnects
            // the replacement from state when they match.
            view.setupParentOnHierarchyChangeListener { _, child ->
                if (child == view) {
                    disconnectFromState(replacement)
                }
            }
        } else Unit
    } catch (e: Exception) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
            .log(SystemCodeWebView.ERROR_INJECTING_VIEW_CLIENT, e)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun inject(webView: WebView) {
        val selectSdkVersion = selectPhoneConfigurationAndroidSdkVersion
        @Suppress("UNCHECKED_CAST")
        val store = ServiceLocator.instance?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
            ?: Store.EMPTY_STORE
        val sdkVersion = selectSdkVersion(store.state)
        // Injection happens only above API 25 (N_MR1); on API 25 or lower the call does nothing
        // and logs nothing.
        if (sdkVersion > Build.VERSION_CODES.N_MR1) {

            // Already on the main thread, so go ahead and hook in now
            if (isMainThread()) {
                doInject(webView)
            } else {

                // Can't inject on the current thread, so need to use a handler
                Handler(Looper.getMainLooper()).post { doInject(webView) }
            }
        }
    }

    /**
     * Removes any code decoration which was applied to inject Quatato behavior into the
     * specified [WebView].
     *
     * @param webView to removeInjection
     */
    override fun removeInjection(webView: WebView) = try
    {
        // Only the view client is disconnected from state; both Quatato clients stay set on the
        // view, and the chrome client is not touched.
        disconnectFromState(webView.locateWebViewClient())
    } catch (e: Exception) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
            .log(SystemCodeWebView.ERROR_REMOVING_INJECTION_FROM_WEBVIEW, e)
    }
}

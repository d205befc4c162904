/*
 * Reads and replaces a WebView's chrome and view clients and its parent's hierarchy-change
 * listener. On API 26 (O) and up it uses the public WebView accessors; below that it reaches them
 * by reflection through the WebView provider's contents-client adapter. Most entry points run
 * their body through ThreadUtils.requireMainThread. setupParentOnHierarchyChangeListener chains a
 * read, a wrap and an injection of the parent listener. The toInteraction helpers convert the
 * WebView's current URL through URLUtils and return null when the URL is absent or conversion
 * throws.
 */
@file:JvmName("WebViewUtils")

package com.quatato.android.infrastructure.features.interactions.webview

import android.annotation.SuppressLint
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.util.ReflectionUtils
import com.quatato.android.infrastructure.util.ThreadUtils
import com.quatato.android.infrastructure.util.URLUtils

import java.net.URL

import kq.p_2

/**
 * Reads ViewGroup's private mOnHierarchyChangeListener by reflection, naming
 * android.view.ViewGroup as the declaring class because the parent's runtime type may be a
 * subclass; yields null when the target or its parent is null.
 */
fun <T : WebView> getParentOnHierarchyChangeListener(
    target: T?
): ViewGroup.OnHierarchyChangeListener? = ThreadUtils.requireMainThread {
    val parent = target?.parent
    if (parent != null) {
        ReflectionUtils.getFieldValue(
            parent,
            "mOnHierarchyChangeListener",
            "android.view.ViewGroup"
        ) as ViewGroup.OnHierarchyChangeListener?
    } else {
        null
    }
}

/**
 * Makes two reflective hops, WebView.mProvider and then its mContentsClientAdapter; every
 * reflective client getter and setter here goes through this adapter.
 */
private fun <T : WebView> getTheClientAdapter(webView: T?): Any? {
    val provider = ReflectionUtils.getFieldValue(webView, "mProvider")
    return ReflectionUtils.getFieldValue(provider, "mContentsClientAdapter")
}

private fun <T : WebView> getTheWebChromeClient(
    webView: T?
): WebChromeClient? {
    val clientAdapter = getTheClientAdapter(webView)
    return ReflectionUtils.getFieldValue(clientAdapter, "mWebChromeClient") as WebChromeClient?
}

private fun <T : WebView> getTheWebViewClient(
    webView: T?
): WebViewClient? {
    val clientAdapter = getTheClientAdapter(webView)
    return ReflectionUtils.getFieldValue(clientAdapter, "mWebViewClient") as WebViewClient?
}

/**
 * Writes the listener straight into the parent's field; with no parent nothing happens, so a
 * WebView not yet attached to a ViewGroup gets no listener.
 */
fun <T : WebView> injectParentOnHierarchyChangeListener(
    target: T?,
    newListener: ViewGroup.OnHierarchyChangeListener
) {
    ThreadUtils.requireMainThread {
        val parent = target?.parent
        if (parent != null) {
            ReflectionUtils.setFieldValue(
                parent,
                "mOnHierarchyChangeListener",
                newListener,
                "android.view.ViewGroup"
            )
        }
    }
}

@SuppressLint("NewApi")
fun injectWebChromeClient(
    target: WebView?,
    newClient: WebChromeClient,
    apiVersion: Int = Build.VERSION.SDK_INT
) {
    ThreadUtils.requireMainThread {
        // The apiVersion parameter picks the branch, so passing 25 takes the reflective path even
        // on a newer device; that path writes the adapter field directly instead of calling the
        // setter.
        if (apiVersion >= Build.VERSION_CODES.O) {
            target?.webChromeClient = newClient
        } else {
            setTheWebChromeClient(target, newClient)
        }
    }
}

fun injectWebViewClient(target: WebView?, newClient: WebViewClient) {
    ThreadUtils.requireMainThread {
        // Uses the public setter at every API level.
        target?.webViewClient = newClient
    }
}

@SuppressLint("NewApi")
fun locateWebChromeClient(target: WebView?, apiVersion: Int = Build.VERSION.SDK_INT): WebChromeClient? =
    ThreadUtils.requireMainThread {
        // The webChromeClient getter exists only from O, so older levels read the adapter field
        // instead.
        if (apiVersion >= Build.VERSION_CODES.O) {
            target?.webChromeClient
        } else {
            getTheWebChromeClient(target)
        }
    }

@SuppressLint("NewApi")
fun locateWebViewClient(target: WebView?, apiVersion: Int = Build.VERSION.SDK_INT): WebViewClient? =
    ThreadUtils.requireMainThread {
        if (apiVersion >= Build.VERSION_CODES.O) {
            target?.webViewClient
        } else {
            getTheWebViewClient(target)
        }
    }

private fun <T : WebView> setTheWebChromeClient(
    webView: T?,
    client: WebChromeClient?
) {
    val clientAdapter = getTheClientAdapter(webView)
    ReflectionUtils.setFieldValue(
        clientAdapter,
        "mWebChromeClient",
        client
    )
}

private fun <T : WebView> setTheWebViewClient(
    webView: T?,
    client: WebViewClient?
) {
    val clientAdapter = getTheClientAdapter(webView)
    ReflectionUtils.setFieldValue(
        clientAdapter,
        "mWebViewClient",
        client
    )
}

fun <T : WebView> setupParentOnHierarchyChangeListener(
    target: T?,
    passedListener: p_2
) {
    try {
        val existingParentListener = getParentOnHierarchyChangeListener(target)
        val newParentListener: WebViewParentOnChildRemovedListener
        // Reusing an already injected listener makes repeated setup calls add to one instance
        // instead of nesting wrappers; otherwise the current listener, possibly null, is wrapped.
        if (existingParentListener is WebViewParentOnChildRemovedListener) {
            OneInternalProvider.getLogger().log(WebViewCode.ERROR_PARENT_CHANGE_LISTENER_ALREADY_SET)
            newParentListener = existingParentListener
        } else {
            newParentListener = WebViewParentOnChildRemovedListener(existingParentListener)
        }
        newParentListener.addParentChildRemoved(passedListener)
        // Injection comes after the passed listener is added, and any reflection failure is caught
        // below and logged rather than thrown to the caller.
        injectParentOnHierarchyChangeListener(target, newParentListener)
    } catch (e: Exception) {
        OneInternalProvider.getLogger().log(WebViewCode.ERROR_INJECTING_WEBVIEW_PARENT_CHANGE_LISTENER, e)
    }
}

fun <T : WebView> toInteractionProperties(target: T?): Map<String, String>? {
    try {
        // java.net.URL throws for strings such as about:blank, which has no protocol handler; that
        // case is logged and null is returned.
        return target?.url?.let { URLUtils.toInteractionProperties(URL(it)) }
    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
    }
    return null
}

fun <T : WebView> toInteractionString(target: T?): String? {
    try {
        return target?.url?.let { URLUtils.toInteractionString(URL(it)) }
    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
    }
    return null
}

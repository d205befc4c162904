/*
 * Decorates a ViewGroup hierarchy listener so that removing a child fires every registered
 * callback before the wrapped listener is told. Child additions pass straight through to the
 * wrapped listener.
 */
package com.quatato.android.infrastructure.features.interactions.webview

import android.view.View
import android.view.ViewGroup

import com.quatato.OneInternalProvider
import com.quatato.sdk.logging.Logger

/**
 * A decorator class that intercepts onChildViewRemoved and fires registered callbacks that the user can subscribe to if needed.
 */
internal class WebViewParentOnChildRemovedListener(
    private val decorated: ViewGroup.OnHierarchyChangeListener?,
    private val logger: Logger = OneInternalProvider.getLogger()
) : ViewGroup.OnHierarchyChangeListener {

    /**
     * Callbacks are only ever added, never removed, and they run in registration order.
     */
    private val parentChildRemovedCallbacks = mutableListOf<(View?, View?) -> Unit>()

    fun addParentChildRemoved(callback: (View?, View?) -> Unit) {
        parentChildRemovedCallbacks.add(callback)
    }

    override fun onChildViewAdded(parent: View?, child: View?) {
        decorated?.onChildViewAdded(parent, child)
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        try {
            try {
                // An exception in one callback skips the callbacks after it and is logged, and the
                // removal is still forwarded to the wrapped listener.
                parentChildRemovedCallbacks.forEach { cb ->
                    cb.invoke(parent, child)
                }
            } catch (ex: Exception) {
                logger.log(WebViewCode.ERROR_REMOVING_PARENT_CHILD, ex)
            }
        } finally {
            decorated?.onChildViewRemoved(parent, child)
        }
    }
}

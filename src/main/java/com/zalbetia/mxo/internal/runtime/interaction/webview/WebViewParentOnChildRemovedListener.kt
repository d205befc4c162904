/*
 * Listens for changes to a parent view's children and forwards both add and remove events to an
 * optional wrapped listener. On removal it first runs every registered callback, in the order they
 * were registered.
 */
package com.zalbetia.mxo.internal.runtime.interaction.webview

import android.view.View
import android.view.ViewGroup.OnHierarchyChangeListener

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeWebView

internal class WebViewParentOnChildRemovedListener(
    private val decorated: OnHierarchyChangeListener?,
    private val logger: Logger =
        ServiceLocator.getInstance()?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion,
) : OnHierarchyChangeListener {
    /**
     * Callbacks are only appended, never removed. A callback that is registered twice runs twice.
     */
    private val parentChildRemovedCallbacks: MutableList<(View?, View?) -> Unit> = mutableListOf()

    fun addParentChildRemoved(callback: (View?, View?) -> Unit) {
        parentChildRemovedCallbacks.add(callback)
    }

    override fun onChildViewAdded(
        parent: View?,
        child: View?,
    ) {
        decorated?.onChildViewAdded(parent, child)
    }

    override fun onChildViewRemoved(
        parent: View?,
        child: View?,
    ) {
        // The first exception thrown stops the remaining callbacks, and it is logged rather than
        // rethrown. The finally block makes sure the wrapped listener is still notified
        // afterwards.
        try {
            parentChildRemovedCallbacks.forEach { it(parent, child) }
        } catch (e: Exception) {
            logger.log(SystemCodeWebView.ERROR_REMOVING_PARENT_CHILD, e)
        } finally {
            decorated?.onChildViewRemoved(parent, child)
        }
    }
}

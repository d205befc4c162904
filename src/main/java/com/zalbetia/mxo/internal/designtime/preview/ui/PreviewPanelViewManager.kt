/*
 * Keeps at most one preview panel. create gets a PreviewPanelView from the service locator, and
 * destroy tears it down and unregisters it so the next create gets a new one. Failures in either
 * step are logged with preview system codes instead of being thrown.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import android.app.Activity
import com.zalbetia.mxo.internal.designtime.ui.ViewInstanceManager
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreview

internal object PreviewPanelViewManager : ViewInstanceManager {

    /**
     * Lazy, so the lookup happens on the first log call. It falls back to the Logger object when
     * no locator or logger is registered.
     */
    private val logger by lazy {
        ServiceLocator.getInstance()?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger
    }

    private var previewPanel: PreviewPanelView? = null

    override fun create(activity: Activity) {
        try {
            // Repeated create calls keep the current panel. A failed lookup or a result of the
            // wrong type leaves the field null, so the next create tries again.
            if (previewPanel == null) {
                previewPanel = ServiceLocator.getInstance()
                    ?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_PREVIEW_PANEL_VIEW, false) as? PreviewPanelView
            }
        } catch (anyException: Exception) {
            logger.log(SystemCodePreview.PANEL_INIT_ERROR, anyException)
        }
    }

    override fun destroy() {
        try {
            previewPanel?.destroy()
            previewPanel = null
            // The locator keeps what it built; dropping the destroyed panel lets the next create build a new one.
            ServiceLocator.getInstance()?.unregister(listOf(ServiceLocatorKeyDesignTime.DESIGNTIME_PREVIEW_PANEL_VIEW))
        } catch (anyException: Exception) {
            logger.log(SystemCodePreview.DESTROY_ERROR, anyException)
        }
    }
}

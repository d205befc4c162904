/*
 * Holds a single HighlightHelper that is built from a new DimViewHelper, the located state store
 * and the logger when an activity is created, and released on destroy. A call to create does
 * nothing while a helper already exists. A call to destroy disconnects the helper from state
 * before clearing it, so a later create builds a fresh one. Failures in either step are logged
 * with a highlighter system code instead of being thrown.
 */
package com.zalbetia.mxo.internal.designtime.highlighter

import android.app.Activity
import com.zalbetia.mxo.internal.designtime.ui.ViewInstanceManager
import com.zalbetia.mxo.internal.legacy.highlight.DimViewHelper
import com.zalbetia.mxo.internal.legacy.highlight.HighlightHelper
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.ConnectUtils
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.systemcodes.SystemCodeHighlighter

/**
 * Manager responsible for creating/destroying the [HighlightHelper].
 */
@Suppress("TooGenericExceptionCaught")
internal object HighlighterManager : ViewInstanceManager {

    private val logger: Logger by lazy {
        ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
    }

    var highlighter: HighlightHelper? = null
        private set

    override fun create(activity: Activity) {
        try {
            if (highlighter == null) {
                // Uses Store.EMPTY_STORE when there is no locator or no store is registered, so
                // the helper can still be built.
                highlighter = HighlightHelper(
                    DimViewHelper(),
                    ServiceLocator.instance?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE,
                    logger,
                )
            }
        } catch (e: Exception) {
            logger.log(SystemCodeHighlighter.ERROR_CREATING_HIGHLIGHTER, e)
        }
    }

    override fun destroy() {
        try {
            highlighter?.let { ConnectUtils.disconnectFromState(it) }
            highlighter = null
        } catch (e: Exception) {
            logger.log(SystemCodeHighlighter.ERROR_DESTROYING_HIGHLIGHTER, e)
        }
    }
}

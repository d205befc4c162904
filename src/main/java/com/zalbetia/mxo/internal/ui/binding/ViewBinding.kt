/*
 * Holds a root view, taken as given or inflated from a layout with the SDK theme, for subclasses
 * to find children in.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.ui.inflateWithSdkTheme

abstract class ViewBinding {

    val root: View

    constructor(view: View) {
        root = view
    }

    constructor(context: Context, @LayoutRes layoutRes: Int) {
        // Inflation errors are not thrown: they go to the located logger, or the Logger fallback
        // when none is registered, and root becomes an empty View.
        root = runCatching {
            context.inflateWithSdkTheme(layoutRes)
        }.getOrElse {
            val logger =
                ServiceLocator.getInstance()?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    ?: Logger
            logger.error(it)
            View(context)
        }
    }
}

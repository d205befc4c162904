/*
 * Resolves localized strings from Android resources through a Context held weakly, looking them up
 * either by numeric resource id or by resource name. Both lookups return null when the Context has
 * been collected or when anything throws; a throw is logged as a warning through the injected
 * logger.
 */
package com.zalbetia.mxo.internal.localization

import android.content.Context
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import java.lang.ref.WeakReference

public class LocalizationAndroid(context: Context, private val logger: Logger) : Localization {
    /**
     * A weak reference keeps this object from holding the Context alive, so lookups must tolerate
     * it disappearing.
     */
    private val weakContext: WeakReference<Context?>

    init {
        weakContext = WeakReference<Context?>(context)
    }

    override operator fun get(resourceId: Int): String? {
        return this.getString(resourceId)
    }

    override fun getString(resourceId: Int): String? {
        var string: String? = null

        try {
            val context: Context? = weakContext.get()

            if (context != null) {
                string = context.getString(resourceId)
            } else {
                // Logs through the service-locator logger, falling back to Logger.Companion when
                // the located object is not a Logger; nothing is logged if the locator or its
                // entry is null.
                ServiceLocator.instance
                    ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
                    ?.let { if (it is Logger) it else Logger.Companion }
                    ?.debug { "WeakReference null." }
            }
        } catch (e: Throwable) {
            // Catching Throwable also turns Errors into a null result.
            logger.warn(e)
        }

        return string
    }

    override operator fun get(key: String): String? {
        return this.getString(key)
    }

    override fun getString(key: String): String? {
        var string: String? = null

        try {
            val context: Context? = weakContext.get()

            if (context != null) {
                val packageName: String = context.packageName
                // getIdentifier returns 0 for an unknown name, so getString(0) throws and the
                // catch turns that into null.
                val resId: Int = context.resources.getIdentifier(key, "string", packageName)

                string = context.getString(resId)
            } else {
                ServiceLocator.instance
                    ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
                    ?.let { if (it is Logger) it else Logger.Companion }
                    ?.debug { "WeakReference null." }
            }
        } catch (e: Throwable) {
            logger.warn(e)
        }

        return string
    }
}

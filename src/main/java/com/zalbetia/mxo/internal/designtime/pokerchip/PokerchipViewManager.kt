/*
 * Holds at most one pokerchip view, which it takes from the service locator on create and tears
 * down on destroy. Calls to create between destroys keep the same view. Failures in either step
 * are logged rather than thrown.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip

import android.app.Activity

import com.zalbetia.mxo.internal.designtime.pokerchip.ui.PokerchipView
import com.zalbetia.mxo.internal.designtime.ui.ViewInstanceManager
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.systemcodes.SystemCodePokerchip

internal object PokerchipViewManager : ViewInstanceManager {
    /**
     * This is resolved once, when the object is first used. If there is no locator, or its entry
     * isn't a Logger, it falls back to Logger itself.
     */
    private val logger: Logger = ServiceLocator.instance
        ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
        ?: Logger

    private var pokerchip: PokerchipView? = null

    override fun create(activity: Activity) {
        try {
            // The lookup only runs while the slot is empty. If it yields nothing or something that
            // isn't a PokerchipView, the slot stays null and a later create tries again.
            if (pokerchip == null) {
                pokerchip = ServiceLocator.instance
                    ?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_VIEW, false) as? PokerchipView
            }
        } catch (e: Exception) {
            logger.log(SystemCodePokerchip.CREATE_ERROR, e)
        }
    }

    override fun destroy() {
        try {
            // When no view is held, only the unregister step has any effect.
            pokerchip?.destroy()
            pokerchip = null
            // The locator keeps what it built; dropping the destroyed view lets the next create build a new one.
            ServiceLocator.instance?.unregister(listOf(ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_VIEW))
        } catch (e: Exception) {
            logger.log(SystemCodePokerchip.DESTROY_ERROR, e)
        }
    }
}

/*
 * Actions for the pokerchip slice: starting a permission request, ending it with success or
 * failure, and recording a denied draw-over permission.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.state

import com.zalbetia.mxo.internal.logging.SystemCode

internal sealed class PokerchipAction {
    object RequestRequiredPermissions : PokerchipAction()

    object RequestRequiredPermissionsSuccess : PokerchipAction()

    data class RequestRequiredPermissionsFailure(
        val systemCode: SystemCode? = null,
        val throwable: Throwable? = null
    ) : PokerchipAction()

    object DenyDrawOverPermission : PokerchipAction()
}

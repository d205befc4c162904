/*
 * Actions that toggle the invalid-configuration message, record a denied draw-over permission and
 * track a required-permission request.
 */
package com.quatato.android.infrastructure.features.pokerchip

import com.quatato.sdk.logging.SystemCode

sealed class PokerchipAction {

    object ShowInvalidConfigurationMessage : PokerchipAction()
    object CloseInvalidConfigurationMessage : PokerchipAction()
    object DenyDrawOverPermission : PokerchipAction()
    object RequestRequiredPermissions : PokerchipAction()
    object RequestRequiredPermissionsSuccess : PokerchipAction()
    /**
     * Both fields may be omitted, and the reducer reads neither of them.
     */
    data class RequestRequiredPermissionsFailure(
        val systemCode: SystemCode? = null,
        val throwable: Throwable? = null
    ) : PokerchipAction()

}

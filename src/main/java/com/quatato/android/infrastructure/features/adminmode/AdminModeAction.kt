/*
 * Lists the actions that adminModeReducer handles: progress and outcome of creating admin views,
 * failures carrying a SystemCode and an optional throwable, and opening or closing the error
 * dialog.
 */
package com.quatato.android.infrastructure.features.adminmode

import com.quatato.sdk.logging.SystemCode

internal sealed class AdminModeAction {
    internal object UpdatingAdminViews : AdminModeAction()
    
    object AdminViewsCreated : AdminModeAction()
    
    object AdminViewsDestroyed : AdminModeAction()
    
    data class UpdatingAdminViewFailure(
        val systemCode: SystemCode,
        val throwable: Throwable? = null
    ) : AdminModeAction()
    
    object OpenErrorDialog : AdminModeAction()
    
    object CloseErrorDialog : AdminModeAction()
}

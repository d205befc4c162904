package com.zalbetia.mxo.internal.designtime.adminmode

import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Admin mode actions.
 *
 * @property AdminViewsCreated The admin views have been created.
 * @property AdminViewsDestroyed The admin views were destroyed.
 * @property UpdatingAdminViews The admin views are being updated.
 * @property UpdatingAdminViewFailure The admin views couldn't be updated.
 */
internal sealed class AdminModeAction {
    /**
     * The admin views have been created.
     */
    object AdminViewsCreated : AdminModeAction()

    /**
     * The admin views were destroyed.
     */
    object AdminViewsDestroyed : AdminModeAction()

    /**
     * The admin views couldn't be updated.
     */
    data class UpdatingAdminViewFailure(
        val systemCode: SystemCode,
        val throwable: Throwable? = null
    ) : AdminModeAction()

    /**
     * The admin views are being updated.
     */
    object UpdatingAdminViews : AdminModeAction()
}

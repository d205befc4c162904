package com.zalbetia.mxo.internal.designtime.adminmode

import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Admin mode: whether the admin views (pokerchip, preview panel) stand, whether they are being
 * updated, and the outcome of the last failed update.
 */
internal data class AdminModeState(
    val adminViewsCreated: Boolean = false,
    val isUpdatingAdminViews: Boolean = false,
    val systemCode: SystemCode? = null,
    val throwable: Throwable? = null,
)

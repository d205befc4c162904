package com.zalbetia.mxo.internal.designtime.pokerchip.state

/**
 * The pokerchip overlay: whether the designer denied drawing over other apps, whether the
 * permission request is running, and whether the invalid-configuration message is open.
 */
internal data class PokerchipState(
    val isDrawOverPermissionDenied: Boolean = false,
    val isRequestingRequiredPermissions: Boolean = false,
    val isInvalidMessageOpen: Boolean = false,
)

/*
 * Holds the full-screen notification's open flag, which starts closed by default.
 */
package com.quatato.android.infrastructure.features.optimizations.notifications.fullscreen

internal data class FullScreenNotificationState(
    val isOpen: Boolean = false
)

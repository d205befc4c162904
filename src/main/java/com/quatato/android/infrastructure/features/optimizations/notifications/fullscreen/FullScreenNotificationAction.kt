/*
 * Two action objects that the reducer maps to opening and closing the full-screen notification.
 */
package com.quatato.android.infrastructure.features.optimizations.notifications.fullscreen

internal sealed class FullScreenNotificationAction {
    object FullScreenNotificationOpen : FullScreenNotificationAction()
    object FullScreenNotificationClose : FullScreenNotificationAction()
}

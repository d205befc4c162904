/*
 * Defines the two actions that open and close the full-screen notification.
 */
package com.zalbetia.mxo.internal.runtime.optimizations.notifications.fullscreen.state

internal sealed class FullScreenNotificationAction {

    object FullScreenNotificationOpen: FullScreenNotificationAction()

    object FullScreenNotificationClose: FullScreenNotificationAction()

}

/*
 * Reads whether the full-screen notification is open from a possibly null QuatatoState, and treats
 * a null state or sub-state as closed.
 */
package com.quatato.android.infrastructure.features.optimizations.notifications.fullscreen

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector

private val root = Selector<QuatatoState?, FullScreenNotificationState?> { state -> state?.fullScreenNotificationState }
internal val selectFullScreenNotificationIsOpen = createSafeSelector(root) { state: FullScreenNotificationState? ->
    state?.isOpen ?: false
}

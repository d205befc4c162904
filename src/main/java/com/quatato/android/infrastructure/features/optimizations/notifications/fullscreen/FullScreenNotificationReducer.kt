/*
 * Reduces full-screen notification actions into QuatatoState by setting the nested isOpen flag,
 * and passes the state through unchanged for any other action.
 */
package com.quatato.android.infrastructure.features.optimizations.notifications.fullscreen

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

internal fun fullScreenNotificationReducer() = Reducer<QuatatoState> { state, action ->
    if (action !is FullScreenNotificationAction) state else when (action) {
        // Only isOpen changes here, because copy keeps every other field of both state objects.
        FullScreenNotificationAction.FullScreenNotificationOpen -> state.copy(
            fullScreenNotificationState = state.fullScreenNotificationState.copy(isOpen = true)
        )
        FullScreenNotificationAction.FullScreenNotificationClose -> state.copy(
            fullScreenNotificationState = state.fullScreenNotificationState.copy(isOpen = false)
        )
    }
}

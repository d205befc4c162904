/*
 * Registers the full-screen notification reducer inside the combined state and runs it there,
 * storing its slice under the simple name of the state class; the get and set helpers read and
 * write that same slice directly.
 */
package com.zalbetia.mxo.internal.runtime.optimizations.notifications.fullscreen.state

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

internal val fullScreenNotificationStateName: String = FullScreenNotificationState::class.simpleName!!

internal fun CombinedReducerBuilder.addFullScreenNotificationReducer() {
    val key = fullScreenNotificationStateName
    val nextReducer = fullScreenNotificationReducer()
    // Throws IllegalArgumentException when seenKeys.add returns false, so one builder cannot
    // register this key twice.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // Captured before combined is reassigned, so the new lambda calls the earlier chain rather
    // than itself.
    val lastReducer = combined
    // Chain the notification reducer after the previously combined reducers under its own key.
    combined = Reducer<QuatatoState> { state, action ->
        val combinedState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        }
        // A missing or differently typed entry casts to null, so the reducer then starts from a
        // default state.
        combinedState.set(key, nextReducer.invoke(combinedState.items[key] as? FullScreenNotificationState, action))
        combinedState
    }
}

internal fun QuatatoState.getFullScreenNotificationState() =
    items[fullScreenNotificationStateName] as? FullScreenNotificationState

internal fun QuatatoState.setFullScreenNotificationState(state: FullScreenNotificationState?) {
    set(fullScreenNotificationStateName, state)
}

internal fun fullScreenNotificationReducer(): Reducer<FullScreenNotificationState> {
    return Reducer { state, action ->
        when (action) {
            is FullScreenNotificationAction -> {
                // A null slice starts as closed; e.g. Open on a null state yields isOpen = true,
                // while unrelated actions return the state as is, even null.
                val nextState = state ?: FullScreenNotificationState()
                when (action) {
                    is FullScreenNotificationAction.FullScreenNotificationOpen -> nextState.copy(isOpen = true)
                    is FullScreenNotificationAction.FullScreenNotificationClose -> nextState.copy(isOpen = false)
                }
            }

            else -> state
        }
    }
}

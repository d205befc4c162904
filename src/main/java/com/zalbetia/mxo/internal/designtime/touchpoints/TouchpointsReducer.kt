/*
 * Keeps the touchpoints slice of a map-based store. A builder extension chains this slice's
 * reducer after the reducers already combined, and the get and set helpers read and write the
 * slice under one shared key. The reducer turns create and get actions into changes to the
 * progress flag, the error and the id, starting from a default state when none is stored yet.
 */
package com.zalbetia.mxo.internal.designtime.touchpoints

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Every accessor here uses this key, so they must all agree for the slice to be found in the map.
 */
internal val touchpointsStateName: String = TouchpointsState::class.simpleName!!

internal fun CombinedReducerBuilder.addTouchpointsReducer() {
    val key = touchpointsStateName
    val nextReducer = touchpointsReducer()
    // Registering twice throws IllegalArgumentException instead of letting a second reducer
    // overwrite the same key.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Runs the previously combined reducers first, then stores the touchpoints slice under its key.
    combined = Reducer<QuatatoState> { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) {
            "expected state returned for map based state"
        }
        // A missing or wrongly typed entry reaches the reducer as null because of the safe cast.
        newState.set(key, nextReducer.invoke(newState.items[key] as? TouchpointsState, a))
        newState
    }
}

internal fun QuatatoState.getTouchpointsState(): TouchpointsState? {
    return items[touchpointsStateName] as? TouchpointsState
}

internal fun QuatatoState.setTouchpointsState(
    touchpointsState: TouchpointsState?,
) {
    set(touchpointsStateName, touchpointsState)
}

private fun reduceTouchpoints(
    state: TouchpointsState?,
    action: Any,
): TouchpointsState? {
    return if (action is TouchpointsAction) {
        // Only touchpoint actions create a default state, so any other action leaves a null slice
        // null.
        val state = state ?: TouchpointsState()
        when (action) {
            // Starting a create clears the previous failure's code and error, so stale errors do
            // not outlive a retry.
            TouchpointsAction.CreateTouchpoint -> state.copy(
                isCreatingTouchpoint = true,
                createTouchpointSystemCode = null,
                createTouchpointError = null,
            )
            is TouchpointsAction.CreateTouchpointFailure -> state.copy(
                isCreatingTouchpoint = false,
                createTouchpointSystemCode = action.systemCode,
                createTouchpointError = action.throwable,
            )
            TouchpointsAction.CreateTouchpointSuccess -> state.copy(
                isCreatingTouchpoint = false,
                createTouchpointSystemCode = null,
                createTouchpointError = null,
            )

            // Returns the same instance, so a fetch in progress changes nothing.
            TouchpointsAction.GetTouchpoint -> state
            is TouchpointsAction.GetTouchpointFailure -> state.copy(
                currentTouchpointId = null
            )
            is TouchpointsAction.GetTouchpointSuccess -> state.copy(
                currentTouchpointId = action.id?.toString()
            )
        }
    } else {
        // Any other action passes through unchanged, including null.
        state
    }
}

internal fun touchpointsReducer(): Reducer<TouchpointsState?> {
    return Reducer(::reduceTouchpoints)
}

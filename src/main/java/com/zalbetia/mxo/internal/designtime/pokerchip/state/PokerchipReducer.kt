/*
 * Stores pokerchip state in the shared QuatatoState map, keyed by the state class's simple name,
 * and adds its reducer to a combined reducer chain. The new combined reducer runs the previous one
 * first, then replaces the pokerchip entry with pokerchipReducer's result. That reducer flips
 * flags on a copy of the state for pokerchip actions, and drops or creates the state on SDK mode
 * changes.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.state

import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.SdkModeAction
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

private val pokerchipStateName: String = PokerchipState::class.simpleName!!

internal var QuatatoState.pokerchipState: PokerchipState?
    get() = items[getPokerchipStateName()] as? PokerchipState
    set(value) {
        this.set(getPokerchipStateName(), value)
    }

internal fun getPokerchipStateName(): String {
    return pokerchipStateName
}

internal fun CombinedReducerBuilder.addPokerchipReducer() {
    val key = getPokerchipStateName()
    val reducer = pokerchipReducer()

    // add returns false for a key already present, so adding this reducer twice to one builder
    // throws.
    if (seenKeys.add(key).not()) {
        throw IllegalArgumentException("Key $key has already been added.")
    }

    val previous = combined

    // The earlier reducers must return non-null state, otherwise requireNotNull throws
    // IllegalArgumentException.
    combined = Reducer { state, action ->
        val newState = requireNotNull(previous(state, action)) {
            "expected state returned for map based state"
        }
        // The result is written back under the key, even when it is null, as after a switch to
        // RUNTIME.
        newState.set(key, reducer(newState.items[key] as? PokerchipState, action))
        newState
    }
}

internal fun pokerchipReducer(): Reducer<PokerchipState?> =
    Reducer { state, action ->
        when (action) {
            is PokerchipAction -> {
                // A pokerchip action that arrives before any state exists starts from a default
                // PokerchipState.
                val pokerState = state ?: PokerchipState()

                when (action) {
                    PokerchipAction.DenyDrawOverPermission -> {
                        pokerState.copy(isDrawOverPermissionDenied = true)
                    }

                    PokerchipAction.RequestRequiredPermissions -> {
                        pokerState.copy(isRequestingRequiredPermissions = true)
                    }

                    PokerchipAction.RequestRequiredPermissionsSuccess -> {
                        pokerState.copy(isRequestingRequiredPermissions = false)
                    }

                    is PokerchipAction.RequestRequiredPermissionsFailure -> {
                        // Failure clears the flag just as success does. Its system code and
                        // throwable are not kept in state. For example, RequestRequiredPermissions
                        // followed by a Failure leaves isRequestingRequiredPermissions false
                        // again, so the thunk's in-progress check passes once more.
                        pokerState.copy(isRequestingRequiredPermissions = false)
                    }
                }
            }

            is SdkModeAction.SdkModeChange -> {
                // 1. When we encounter a switch to `RUNTIME` mode, we must
                // clear out all `PokerchipState`
                if (action.sdkMode == SdkMode.RUNTIME) {
                    null
                }
                // 2. When we encounter a switch to a mode other than
                // `RUNTIME`, keep the existing state; but, if there is
                // none yet, go ahead and create one
                else if (action.sdkMode != SdkMode.RUNTIME && state == null) {
                    PokerchipState()
                } else {
                    state
                }
            }

            else -> state
        }
    }

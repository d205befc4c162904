/*
 * Maintains the app-install slice of the map-based QuatatoState. addAppInstallReducer chains
 * appInstallReducer after the builder's previously combined reducer, so earlier reducers handle
 * each action first. This slice is then recomputed and stored under the AppInstallState class
 * name, the same slot that the appInstallState property reads and writes.
 */
package com.zalbetia.mxo.internal.runtime.appinstall

import com.zalbetia.mxo.internal.configuration.ConfigurationAction
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

@OptIn(mxoInternal::class)
internal val appInstallStateName = AppInstallState::class.simpleName!!

@OptIn(mxoInternal::class)
internal fun CombinedReducerBuilder.addAppInstallReducer() {
    val key = appInstallStateName
    val nextReducer = appInstallReducer()
    // Registering twice on one builder fails here, because the slot key must be unique.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Chain onto the previously combined reducer and store this slice under its key.
    combined = Reducer { state, action ->
        val newState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        }
        // A missing or differently typed slot is passed as null; the slice reducer substitutes a
        // default AppInstallState only for the actions it changes.
        newState.set(key, nextReducer.invoke(newState.items[key] as? AppInstallState, action))
        newState
    }
}

@OptIn(mxoInternal::class)
internal fun appInstallReducer(): Reducer<AppInstallState> = Reducer { state, action ->

    val currentState = state ?: AppInstallState()

    (action as? AppInstallAction)?.let { appInstallAction ->
        return@Reducer when (appInstallAction) {
            is AppInstallAction.AppInstallSendFailure,
            AppInstallAction.AppInstallDelaySend -> {
                currentState.copy(appInstallSent = false, sending = false)
            }

            AppInstallAction.AppInstallSend -> {
                currentState.copy(sending = true)
            }

            is AppInstallAction.AppInstallSendSuccess -> {
                currentState.copy(appInstallSent = true, sending = false)
            }

            is AppInstallAction.AppInstallUpdateTime -> {
                currentState.copy(appInstallTime = appInstallAction.appInstallTime)
            }

            AppInstallAction.AppInstallLoadSent -> {
                currentState.copy(loadRequested = true)
            }

            is AppInstallAction.AppInstallLoadSuccess -> {
                currentState.copy(
                    appInstallSent = appInstallAction.appInstallSent, loadRequested = false
                )
            }

            is AppInstallAction.AppInstallLoadFailure -> {
                currentState.copy(appInstallSent = false, loadRequested = false)
            }

            AppInstallAction.AppInstallLoadTime -> {
                // Returns the input unchanged, which may be null, rather than the defaulted state.
                state
            }
        }
    }

    (action as? ConfigurationAction.ConfigurationUpdate)?.let {
        // A configuration update marks the install as unsent and requests a reload.
        return@Reducer currentState.copy(
            appInstallSent = false, loadRequested = true
        )
    }

    // Any other action leaves the slice as it was, including null.
    state
}

@OptIn(mxoInternal::class)
internal var QuatatoState.appInstallState: AppInstallState?
    get() = items[appInstallStateName] as? AppInstallState
    set(value) {
        this.set(appInstallStateName, value)
    }

/*
 * Plugs a reducer for NetworkState into a map-based combined reducer and supplies typed get and
 * set helpers for that entry of QuatatoState. The entry key is the simple name of the NetworkState
 * class.
 */
package com.zalbetia.mxo.internal.network

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

internal val networkStateName = NetworkState::class.simpleName!!

internal fun CombinedReducerBuilder.addNetworkReducer() {
    val key = networkStateName
    val nextReducer = networkReducer()
    // Adding the network reducer twice to the same builder fails here with
    // IllegalArgumentException.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // The previous combined reducer is captured so the new one chains after it; it must return a
    // non-null QuatatoState, or requireNotNull throws.
    val lastReducer = combined
    // Runs the previously combined reducer, then this one on its own entry of the state map.
    combined = Reducer { state, action ->
        val combinedState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        } as QuatatoState
        // The entry is set in place on the state returned by the earlier reducer, and that same
        // object is the result.
        combinedState.set(key, nextReducer.invoke(combinedState.items[key] as? NetworkState, action))
        combinedState
    }
}

internal fun QuatatoState.getNetworkState(): NetworkState? =
    items[networkStateName] as? NetworkState

internal fun QuatatoState.setNetworkState(networkState: NetworkState?) {
    set(networkStateName, networkState)
}

/**
 * A null state starts from a default NetworkState; a NetworkUpdate copies only hasInternet, and
 * any other action returns that state unchanged.
 */
internal fun networkReducer(): Reducer<NetworkState> = Reducer { state, action ->
    val newState = (state ?: NetworkState())

    when (action) {
        is NetworkAction -> when (action) {
            is NetworkAction.NetworkUpdate -> {
                newState.copy(hasInternet = action.hasInternet)
            }
        } ?: newState
        else -> newState
    }
}

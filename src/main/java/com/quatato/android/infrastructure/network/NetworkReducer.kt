/*
 * Applies connectivity updates to the network part of the state and returns the state unchanged
 * for every other action.
 */
package com.quatato.android.infrastructure.network

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

fun networkReducer(): Reducer<QuatatoState> =
    Reducer { state, action ->
        when (action) {
            is NetworkAction.UpdateConnectivity -> {
                // Null fields keep the stored value: UpdateConnectivity(hasWifi = true) sets Wi-Fi
                // and leaves hasInternet as it was.
                val networkState = state.networkState.copy(
                    hasWifi = action.hasWifi ?: state.networkState.hasWifi,
                    hasInternet = action.hasInternet ?: state.networkState.hasInternet
                )
                state.copy(networkState = networkState)
            }
            else -> {
                state
            }
        }
    }

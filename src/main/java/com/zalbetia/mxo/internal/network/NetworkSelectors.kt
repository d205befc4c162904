/*
 * Reads whether the network has internet from the app state, treating a missing state or missing
 * network state as false.
 */
package com.zalbetia.mxo.internal.network

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector

private val root: Selector<QuatatoState, NetworkState?> = Selector { state: QuatatoState? ->
    state?.getNetworkState()
}

val selectNetworkHasInternet = createSafeSelector(root) { state: NetworkState? ->
    state?.hasInternet ?: false
}

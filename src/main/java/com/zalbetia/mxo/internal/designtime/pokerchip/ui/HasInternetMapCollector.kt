package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.network.selectNetworkHasInternet
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the internet flag for each state; a non-QuatatoState upstream value makes the cast
 * throw.
 */
class HasInternetMapCollector<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) =
        downstream.emit(selectNetworkHasInternet(value as QuatatoState))
}

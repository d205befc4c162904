package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.designtime.pokerchip.state.pokerchipLoading
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

class LoadingMapCollector<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {

    /**
     * Emits the loading flag for each state; anything but QuatatoState upstream makes the cast
     * throw.
     */
    override suspend fun emit(value: T) =
        downstream.emit(pokerchipLoading(value as QuatatoState))
}

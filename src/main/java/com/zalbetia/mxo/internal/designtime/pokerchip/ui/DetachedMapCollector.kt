package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.designtime.pokerchip.state.pokerchipDetached
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream must emit only QuatatoState; any other value, null included, makes the cast throw.
 */
class DetachedMapCollector<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) =
        downstream.emit(pokerchipDetached(value as QuatatoState))
}

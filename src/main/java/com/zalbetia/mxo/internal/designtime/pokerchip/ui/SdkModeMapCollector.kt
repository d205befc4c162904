package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.selectSdkMode
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

class SdkModeMapCollector<T>(private val downstream: FlowCollector<SdkMode>) :
    FlowCollector<T> {

    /**
     * Upstream must emit QuatatoState; any other value makes the cast throw before selecting
     * the mode.
     */
    override suspend fun emit(value: T) = downstream.emit(selectSdkMode(value as QuatatoState))
}

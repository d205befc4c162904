package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.identity.selectIdentityTidRaw
import com.zalbetia.mxo.internal.state.QuatatoState

import kotlinx.coroutines.flow.FlowCollector

internal class TidSelectCollector<T>(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream must emit QuatatoState; any other value, including null, throws here.
        val state = value as QuatatoState
        val tid = selectIdentityTidRaw(state)
        downstream.emit(tid)
    }
}

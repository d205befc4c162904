package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.identity.IdentitySelectors
import com.zalbetia.mxo.internal.state.QuatatoState

import kotlinx.coroutines.flow.FlowCollector

internal class TidSelectCollector<T>(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream must emit QuatatoState; any other value, including null, throws here.
        val state = value as QuatatoState
        val tid = (IdentitySelectors.getSelectIdentityTidRaw())(state)
        downstream.emit(tid)
    }
}

package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.state.QuatatoState

import kotlinx.coroutines.flow.FlowCollector

internal class VisibleInformationSelectCollector<T>(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-QuatatoState upstream value, null included, fails this cast and ends
        // collection.
        val state = value as QuatatoState
        downstream.emit(previewPanelVisibleInformation(state))
    }
}

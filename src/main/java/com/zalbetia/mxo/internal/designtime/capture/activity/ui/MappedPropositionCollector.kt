package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.designtime.capture.activity.state.selectCaptureActivityConfigurationSelectedProposition
import com.zalbetia.mxo.internal.state.QuatatoState

import kotlinx.coroutines.flow.FlowCollector

internal class MappedPropositionCollector(
    private val unsafeFlow: FlowCollector<Any>
) : FlowCollector<Any> {
    // Forwards the selected proposition of each state, skipping states without one
    override suspend fun emit(value: Any) {
        // Every upstream value must be a QuatatoState. Any other type throws
        // ClassCastException and ends the collection.
        selectCaptureActivityConfigurationSelectedProposition(value as QuatatoState)
            ?.let { proposition -> unsafeFlow.emit(proposition) }
    }
}

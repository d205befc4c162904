/*
 * Converts each state to the panel's open flag with previewPanelOpen and forwards it to the
 * downstream collector.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

class PreviewOpenMapCollector(
    private val unsafeFlow: FlowCollector<Boolean>,
) : FlowCollector<QuatatoState> {
    override suspend fun emit(value: QuatatoState) =
        unsafeFlow.emit(previewPanelOpen(value))
}

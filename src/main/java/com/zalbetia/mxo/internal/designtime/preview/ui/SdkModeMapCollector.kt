/*
 * Forwards the SDK mode that selectSdkMode picks from each state, and every state yields one
 * emission even when the mode is unchanged.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.selectSdkMode
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

class SdkModeMapCollector(
    private val unsafeFlow: FlowCollector<SdkMode>,
) : FlowCollector<QuatatoState> {
    override suspend fun emit(value: QuatatoState) = unsafeFlow.emit(selectSdkMode(value))
}

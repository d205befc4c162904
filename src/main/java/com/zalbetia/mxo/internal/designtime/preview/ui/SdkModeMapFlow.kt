package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps each state to the current SDK mode.
 */
class SdkModeMapFlow(private val upstream: Flow<QuatatoState>) :
    Flow<SdkMode> {
    /**
     * Each upstream state yields exactly one SdkMode emission for the given collector.
     */
    override suspend fun collect(collector: FlowCollector<SdkMode>) =
        this.upstream.collect(SdkModeMapCollector(collector))
}

/*
 * Maps each upstream state to its SdkMode through SdkModeMapCollector; each collect restarts
 * upstream, and a value that is not a QuatatoState throws.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.configuration.SdkMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SdkModeMapFlow(private val upstream: Flow<Any?>) : Flow<SdkMode> {

    override suspend fun collect(collector: FlowCollector<SdkMode>) =
        upstream.collect(SdkModeMapCollector(collector))
}

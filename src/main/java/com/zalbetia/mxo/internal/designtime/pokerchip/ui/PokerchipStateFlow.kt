/*
 * Adapts the upstream QuatatoState flow into a flow of PokerchipStateFlowOutput by handing every
 * upstream emission to a PokerchipStateFlowCollector that wraps the downstream collector.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PokerchipStateFlow(private val upstream: Flow<QuatatoState>) :
    Flow<PokerchipStateFlowOutput> {
    override suspend fun collect(collector: FlowCollector<PokerchipStateFlowOutput>) {
        // A new wrapper is built for each collect call.
        upstream.collect(PokerchipStateFlowCollector(collector))
    }
}

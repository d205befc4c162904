/*
 * Maps each upstream QuatatoState through pokerchipVisible and emits the resulting Boolean, one
 * emission per upstream state, with repeated values passed on.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.designtime.pokerchip.state.pokerchipVisible
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PokerchipVisibleFlow(private val upstream: Flow<QuatatoState>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { state ->
            collector.emit(pokerchipVisible(state))
        }
    }
}

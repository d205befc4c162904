/*
 * Turns a state flow into a flow of status bar heights, and each collect call wraps the collector
 * and collects upstream.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusBarHeightMapFlow(
    private val upstream: Flow<QuatatoState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        this.upstream.collect(StatusBarHeightMapCollector(collector))
}

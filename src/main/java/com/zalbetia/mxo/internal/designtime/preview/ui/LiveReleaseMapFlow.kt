/*
 * Turns a state flow into a flow of live release data, converting each state as it arrives.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.ReleaseData
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LiveReleaseMapFlow(
    private val upstream: Flow<QuatatoState>
) : Flow<ReleaseData?> {
    /**
     * Every collect call runs its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<ReleaseData?>) =
        this.upstream.collect(LiveReleaseMapCollector(collector))
}

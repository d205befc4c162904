package com.zalbetia.mxo.internal.designtime.popover

import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps on screen interaction updates to the action updating the selected pop over element.
 */
internal class UpdateSelectedElementMapFlow internal constructor(
    @PublishedApi
    internal val upstream: Flow<Any?>,
    @PublishedApi
    internal val getState: () -> QuatatoState
) : Flow<Any?> {
    /**
     * getState is passed rather than a state, so each action reads the state current at its own
     * emission.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(UpdateSelectedElementMapCollector(collector, getState))
    }
}

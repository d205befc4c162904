package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps each state to whether the preview panel is open.
 */
class PreviewOpenMapFlow(
    private val upstream: Flow<QuatatoState>
) : Flow<Boolean> {
    /**
     * Each collect wraps the given collector in a new PreviewOpenMapCollector over the same
     * upstream.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        this.upstream.collect(PreviewOpenMapCollector(collector))
}

package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the previous design time mode of each upstream state.
 */
internal class PokerchipModePreviousFlow<T : QuatatoState> internal constructor(
    @PublishedApi
    internal val upstream: Flow<T>
) : Flow<Any?> {
    /**
     * Each collect subscribes to upstream anew, wrapping the given collector in a fresh mapping
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(PokerchipModePreviousMapCollector(collector))
    }
}

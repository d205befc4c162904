/*
 * Forwards each incoming state to a live-release collector after converting it with releaseLive.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.releaseLive
import com.zalbetia.mxo.internal.configuration.ReleaseData
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

internal class LiveReleaseMapCollector(
    private val unsafeFlow: FlowCollector<ReleaseData?>,
) : FlowCollector<QuatatoState> {
    /**
     * Nothing is filtered or deduplicated, so every state produces exactly one downstream
     * emission.
     */
    override suspend fun emit(value: QuatatoState) =
        unsafeFlow.emit(releaseLive(value))
}

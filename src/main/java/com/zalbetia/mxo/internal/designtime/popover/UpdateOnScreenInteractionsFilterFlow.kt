/*
 * Wraps an upstream flow so that each collection passes its values through
 * UpdateOnScreenInteractionsFilterCollector, which keeps only UpdateOnScreenInteractions actions.
 */
package com.zalbetia.mxo.internal.designtime.popover

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that only lets [com.zalbetia.mxo.internal.interactions.InteractionConfigurationAction.UpdateOnScreenInteractions] through.
 */
internal class UpdateOnScreenInteractionsFilterFlow internal constructor(
    @PublishedApi
    internal val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Upstream is collected only when this flow is collected; building the flow runs nothing.
        upstream.collect(UpdateOnScreenInteractionsFilterCollector(collector))
    }
}

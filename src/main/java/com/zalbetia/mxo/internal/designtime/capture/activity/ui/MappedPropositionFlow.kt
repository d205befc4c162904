/*
 * Turns an upstream flow of states into a flow of their selected propositions.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedPropositionFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect call starts its own upstream collection.
        upstream.collect(collector = MappedPropositionCollector(unsafeFlow = collector))
    }
}

/*
 * Wraps an upstream state flow so collectors receive the logging flag selected from each state
 * instead of the state.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LogStatusSelectFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LogStatusSelectCollector(collector))
    }
}

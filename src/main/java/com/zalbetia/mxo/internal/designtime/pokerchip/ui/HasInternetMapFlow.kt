/*
 * Turns an untyped state flow into internet flags through HasInternetMapCollector; each collect
 * re-collects upstream, and a value that is not a QuatatoState throws.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasInternetMapFlow(private val upstream: Flow<Any?>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(HasInternetMapCollector(collector))
}

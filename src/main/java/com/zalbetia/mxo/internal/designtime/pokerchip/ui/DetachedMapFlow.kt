/*
 * Wraps each collector in DetachedMapCollector to turn the untyped upstream into Booleans; a value
 * that is not a QuatatoState makes collection throw.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DetachedMapFlow(private val upstream: Flow<Any?>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(DetachedMapCollector(collector))
}

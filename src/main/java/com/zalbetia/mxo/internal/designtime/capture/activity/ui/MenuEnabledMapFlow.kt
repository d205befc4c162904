/*
 * Maps each upstream state to a Boolean saying whether the configuration is valid, by wrapping
 * every downstream collector in a MenuEnabledMapCollector.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MenuEnabledMapFlow<T>(
    private val upstream: Flow<T>,
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) = upstream.collect(
        MenuEnabledMapCollector(collector),
    )
}

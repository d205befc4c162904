/*
 * Wraps the downstream collector in a new ConfigurationFilterCollector on every collect call, so
 * each collection starts its own collection of the upstream flow.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigurationFilterFlow<T>(
    private val upstream: Flow<T>,
) : Flow<CaptureActivityConfiguration> {
    override suspend fun collect(
        collector: FlowCollector<CaptureActivityConfiguration>,
    ) = upstream.collect(
        ConfigurationFilterCollector(collector),
    )
}

/*
 * Narrows a stream of store states to capture activity configurations, passing each non-null
 * selection on to the wrapped collector.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import com.zalbetia.mxo.internal.designtime.capture.activity.state.selectCaptureActivityConfiguration
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigurationFilterCollector<T>(
    private val collector: FlowCollector<CaptureActivityConfiguration>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream must emit QuatatoState; any other type throws ClassCastException here.
        val state = value as QuatatoState

        // A state whose selector returns null emits nothing downstream, so the collector only ever
        // receives present configurations.
        selectCaptureActivityConfiguration(state)?.let {
            collector.emit(it)
        }
    }
}

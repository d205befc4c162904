/*
 * Pulls the selected customer attribute out of each store state and emits it downstream only when
 * the selector returns a non-null value.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.designtime.capture.activity.state.selectCaptureActivityConfigurationSelectedCustomerAttribute
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedCustomerAttributeFilterCollector<T>(
    private val collector: FlowCollector<CustomerAttribute>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException unless upstream emits QuatatoState.
        val state = value as QuatatoState

        // also behaves like let here because its result is discarded, and a null selection
        // produces no emission.
        selectCaptureActivityConfigurationSelectedCustomerAttribute(state)?.also {
            collector.emit(it)
        }
    }
}

/*
 * Exposes upstream states as a Flow of selected customer attributes. Each collect call wraps its
 * collector in a new SelectedCustomerAttributeFilterCollector and collects upstream once.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedCustomerAttributeFilterFlow<T>(
    private val upstream: Flow<T>,
) : Flow<CustomerAttribute> {
    override suspend fun collect(collector: FlowCollector<CustomerAttribute>) = upstream.collect(
        SelectedCustomerAttributeFilterCollector(collector),
    )
}

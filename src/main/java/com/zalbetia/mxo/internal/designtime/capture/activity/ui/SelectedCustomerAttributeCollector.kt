/*
 * Hands each selected customer attribute to the presenter's view if one is attached. With no view,
 * the emission is dropped and nothing else happens.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedCustomerAttributeCollector(
    private val presenter: CaptureActivityConfigurationStateConnectedPresenter,
) : FlowCollector<CustomerAttribute> {
    override suspend fun emit(
        value: CustomerAttribute,
    ) {
        presenter.view?.setSelectedCustomerAttribute(
            value,
        )
    }
}

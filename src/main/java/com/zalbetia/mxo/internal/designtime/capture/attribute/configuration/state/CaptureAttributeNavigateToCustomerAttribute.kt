/*
 * Builds a thunk that copies the attribute selected in the capture attribute configuration state
 * into the customer attributes list state, then navigates to that list. The selection update is
 * dispatched only when a selected attribute exists, but navigation happens in both cases.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state

import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.directions.CustomerAttributesListDirection
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributesListAction
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateTo
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

internal fun captureAttributeNavigateToCustomerAttribute(): Thunk<QuatatoState> = Thunk {
    serviceLocator,
    dispatcher,
    getState ->
    with(receiver = getState()) {
        selectCaptureAttributeConfigurationSelectedCustomerAttribute
            .invoke(this)
            ?.also {
                dispatcher.dispatch(CustomerAttributesListAction.UpdateSelectedCustomerAttribute(it))
            }
    }
    // navigateTo returns a thunk, and this code invokes it directly with the same service locator,
    // dispatcher and getState.
    navigateTo(direction = CustomerAttributesListDirection.INSTANCE)
        .invoke(serviceLocator, dispatcher, getState)
}

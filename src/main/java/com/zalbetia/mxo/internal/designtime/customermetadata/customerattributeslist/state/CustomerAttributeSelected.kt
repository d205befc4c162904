/*
 * Builds thunks that, when run, first dispatch an item-selected UI event carrying the chosen
 * customer attribute and then run the navigate-back thunk. The two builders differ only in the
 * event key string, so listeners can tell a plain list selection from one made for the capture
 * activity.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state

import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.ui.UiEventAction
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateBack
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.state.StoreDispatcher
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

/**
 * Returns a deferred action; nothing is dispatched until the thunk is invoked with a service
 * locator, dispatcher and state getter.
 */
internal fun customerAttributeListAttributeSelected(customerAttribute: CustomerAttribute): Thunk<QuatatoState> {
    return Thunk { serviceLocator, dispatcher, getState ->
        dispatcher.dispatch(
            UiEventAction.ItemSelected(
                "CUSTOMER_ATTRIBUTE_LIST_ATTRIBUTE_SELECTED",
                customerAttribute
            )
        )
        // Runs the navigation thunk after the selection event has been dispatched, handing it the
        // same locator, dispatcher and state getter.
        navigateBack().invoke(serviceLocator, dispatcher, getState)
    }
}

/**
 * Thunk used to notify the capture activity when a customer attribute is selected
 */
internal fun customerAttributeListAttributeSelectedForCaptureActivity(
    customerAttribute: CustomerAttribute
): Thunk<QuatatoState> {
    return Thunk { serviceLocator, dispatcher, getState ->
        dispatcher.dispatch(
            UiEventAction.ItemSelected(
                "CUSTOMER_ATTRIBUTE_LIST_ATTRIBUTE_SELECTED_FOR_CAPTURE_ACTIVITY",
                customerAttribute
            )
        )
        // Same order as the plain selection: the event is dispatched first, then navigation runs
        // with the same context.
        navigateBack().invoke(serviceLocator, dispatcher, getState)
    }
}

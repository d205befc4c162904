/*
 * Builds a thunk that reports the chosen attribute type as a UI selection event, then runs
 * navigateBack.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.state

import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.ui.UiEventAction
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateBack
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

internal fun customerAttributeTypeToCreateSelected(customerAttribute: CustomerAttribute?): Thunk<QuatatoState> =
    Thunk<QuatatoState> { serviceLocator, dispatcher, getState ->
        dispatcher.dispatch(
            UiEventAction.ItemSelected(
                "CUSTOMER_ATTRIBUTE_CREATE_ATTRIBUTE_TYPE_SELECTED",
                customerAttribute
            )
        )
        // navigateBack() returns a thunk that runs inline with the same service locator,
        // dispatcher and state getter, so it always follows the dispatched event.
        navigateBack()(serviceLocator, dispatcher, getState)
    }

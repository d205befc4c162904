/*
 * Builds a thunk that copies the capture activity's selected proposition and customer attribute
 * into the list states, then opens the proposition list. The updates are dispatched before
 * navigating, so the list sees those selections.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.state

import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributesListAction
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.directions.PropositionListDirection
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state.PropositionsListAction
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateTo
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

fun captureActivityNavigateToProposition() =
    Thunk<QuatatoState> { serviceLocator, dispatcher, getState ->
        val selectedProposition =
            selectCaptureActivityConfigurationSelectedProposition(getState())
        val selectedCustomerAttribute =
            selectCaptureActivityConfigurationSelectedCustomerAttribute(getState())

        // A null selection dispatches nothing and leaves that list's current selection unchanged.
        selectedProposition?.let {
            dispatcher.dispatch(PropositionsListAction.UpdateSelectedProposition(it))
        }
        selectedCustomerAttribute?.let {
            dispatcher.dispatch(CustomerAttributesListAction.UpdateSelectedCustomerAttribute(it))
        }

        // The navigation thunk is invoked directly with this thunk's own arguments rather than
        // dispatched.
        navigateTo(PropositionListDirection.INSTANCE).invoke(serviceLocator, dispatcher, getState)
    }

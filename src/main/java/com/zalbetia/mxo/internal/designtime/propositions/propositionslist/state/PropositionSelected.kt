/*
 * Builds a thunk that dispatches an item-selected UI event carrying the proposition, which may be
 * null, and then navigates back. The back navigation runs as a thunk with the same service
 * locator, dispatcher and state getter.
 */
package com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state

import com.zalbetia.mxo.internal.designtime.ui.UiEventAction
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateBack
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

internal fun propositionListPropositionSelected(proposition: Proposition?): Thunk<QuatatoState> =
    Thunk { serviceLocator, dispatcher, getState ->
        dispatcher.dispatch(UiEventAction.ItemSelected("DESIGNTIME_PROPOSITION_LIST_PROPOSITION_SELECTED_EVENT", proposition))
        navigateBack().invoke(serviceLocator, dispatcher, getState)
    }

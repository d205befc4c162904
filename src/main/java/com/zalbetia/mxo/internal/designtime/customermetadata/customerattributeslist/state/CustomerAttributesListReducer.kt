/*
 * Registers the customer attributes list slice in the map-based combined state and provides typed
 * access to it. The slice is stored under the state class's simple name, and its reducer runs
 * after every previously combined reducer. The slice reducer builds a new slice for this feature's
 * actions, starting from a default slice when none exists. Any other action leaves the slice as it
 * was. ClearState sets the slice to null.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state

import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributesListAction.ClearState
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributesListAction.UpdateCustomerAttributes
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributesListAction.UpdateFilterByName
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributesListAction.UpdateFilterByType
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributesListAction.UpdateSelectedCustomerAttribute
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The key used both to store and to read the slice.
 */
internal val customerAttributesListStateName = CustomerAttributesListState::class.java.simpleName

internal fun CombinedReducerBuilder.addCustomerAttributesListReducer() {
    val key = customerAttributesListStateName
    val nextReducer = customerAttributesListReducer()
    // Registering the slice a second time fails with IllegalArgumentException rather than silently
    // replacing it.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Chain the previous reducer and store this slice of state under its key
    combined = Reducer { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) { "expected state returned for map based state" }
        // A stored value of another type is cast to null and treated as an absent slice.
        newState.set(key, nextReducer.invoke(newState.items[key] as? CustomerAttributesListState, a))
        newState
    }
}

/**
 * Returns null when the state is null, the key is missing or the value has another type.
 */
internal fun getCustomerAttributesListState(state: QuatatoState?): CustomerAttributesListState? {
    return state?.items?.get(customerAttributesListStateName) as? CustomerAttributesListState
}

/**
 * Does nothing for a null state; a null slice is stored as null.
 */
internal fun setCustomerAttributesListState(state: QuatatoState?, customerAttributesListState : CustomerAttributesListState?) {
    state?.set(customerAttributesListStateName,customerAttributesListState)
}

private fun customerAttributesListReducer() = Reducer<CustomerAttributesListState?> { state, action ->
    when (action) {
        is CustomerAttributesListAction -> {
            // Replacing the attribute list also resets the selection, so a selection from an
            // earlier list is not kept.
            val currentState = state ?: CustomerAttributesListState()

            // Bail early if necessary
            val newState = when (action) {
                is UpdateFilterByName -> currentState.copy(displayFilterByName = action.name)
                is UpdateFilterByType -> currentState.copy(displayFilterByType = action.type)
                is UpdateSelectedCustomerAttribute -> currentState.copy(selectedCustomerAttribute = action.customerAttribute)
                is UpdateCustomerAttributes -> currentState.copy(customerAttributes = action.customerAttributes, selectedCustomerAttribute = null)
                // A null result does not return early; it falls through to the final when, which
                // yields null for ClearState.
                ClearState -> null
            }

            if (newState != null) return@Reducer newState
        }
    }

    // Actions from other features reach here and keep the current slice unchanged.
    when (action) {
        is ClearState -> null
        else -> state
    }
}

/*
 * Registers the attribute-create slice in the combined state and gives typed access to it. The
 * builder extension runs the previous combined reducer first, then feeds that result's slice
 * through the slice reducer. The get and set helpers use the same key.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.state

import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.state.CustomerAttributeCreateAction.ClearState
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.state.CustomerAttributeCreateAction.UpdateCustomerAttributeToCreate
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

internal val customerAttributeCreateStateName: String = CustomerAttributeCreateState::class.java.simpleName

@Suppress("UNUSED")
internal fun CombinedReducerBuilder.addCustomerAttributeCreateReducer() {
    val key = customerAttributeCreateStateName
    val nextReducer = customerAttributesListReducer()
    // Registering twice throws, because the key is already in seenKeys.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // Captured first so the new reducer calls the old one, not itself.
    val lastReducer = combined
    // Chains the previous combined reducer with this keyed slice reducer.
    combined = Reducer<QuatatoState> { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) {
            "expected state returned for map based state"
        }
        // A missing or wrongly typed slice casts to null, and the slice reducer turns that into a
        // fresh default state.
        newState.set(key, nextReducer.invoke(newState.items[key] as? CustomerAttributeCreateState, a))
        newState
    }
}

/**
 * Non-create actions return the state unchanged. ClearState gives null inside let, and the elvis
 * fallback then returns null too.
 */
private fun customerAttributesListReducer(): Reducer<CustomerAttributeCreateState> =
    Reducer { state, action ->
        (action as? CustomerAttributeCreateAction)?.let { customerAttributeCreateAction ->
            val customerAttributeCreateState = state ?: CustomerAttributeCreateState()
            when (customerAttributeCreateAction) {
                is UpdateCustomerAttributeToCreate -> customerAttributeCreateState.copy(
                    customerAttributeToCreate = customerAttributeCreateAction.customerAttribute
                )
                ClearState -> null
            }
        } ?: if (action is ClearState) null else state
    }

/**
 * Null if the receiver is null, the slice is absent, or the slice holds another type.
 */
internal fun QuatatoState?.getCustomerAttributeCreateState() =
    this?.items?.get(customerAttributeCreateStateName) as? CustomerAttributeCreateState

internal fun QuatatoState?.setCustomerAttributeCreateState(state: CustomerAttributeCreateState?) {
    this?.set(customerAttributeCreateStateName, state)
}

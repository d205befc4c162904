/*
 * Turns item-selected UI events with the key for choosing a new attribute's type into state
 * actions, dropping any item that is not a CustomerAttribute. Each kept attribute yields a small
 * flow of two actions, and flattenMerge collects these flows concurrently, so actions from
 * separate selections may interleave.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state

import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.ui.UiEventAction
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * This epic is responsible for handling the [UiEventAction.ItemSelected] and mapping it the
 * appropriate [CustomerAttributesListAction] for updating state.
 */
fun customerAttributesListCreateTypeSelectedMapEpic(): Epic<QuatatoState> = Epic { _, actions, _ ->
    actions.filterIsInstance<UiEventAction.ItemSelected>()
        .filter { it.key == "CUSTOMER_ATTRIBUTE_CREATE_ATTRIBUTE_TYPE_SELECTED" }
        .mapNotNull { it.item as? CustomerAttribute }
        .map { attribute ->
            flow {
                // Emitted first, so the selected attribute is stored before the follow-up action
                // is dispatched.
                emit(CustomerAttributesListAction.UpdateSelectedCustomerAttribute(attribute))
                // Emits the action built by customerAttributeListAttributeSelected for the same
                // attribute, always after the update above within this flow.
                emit(customerAttributeListAttributeSelected(attribute))
            }
        }
        .flattenMerge()
}

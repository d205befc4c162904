/*
 * Sealed action set for the customer attributes list state, covering replacing the attribute list,
 * resetting everything, and changing the selection or filters.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute

internal sealed class CustomerAttributesListAction {
    data class UpdateCustomerAttributes(val customerAttributes: List<CustomerAttribute>) : CustomerAttributesListAction()
    object ClearState : CustomerAttributesListAction()
    /**
     * The attribute is nullable, so this action can also carry no selection.
     */
    data class UpdateSelectedCustomerAttribute(val customerAttribute: CustomerAttribute?) : CustomerAttributesListAction()
    /**
     * The name filter is nullable, unlike the type filter.
     */
    data class UpdateFilterByName(val name: Name?) : CustomerAttributesListAction()
    data class UpdateFilterByType(val type: CustomerAttributeTypeFilters) : CustomerAttributesListAction()
}

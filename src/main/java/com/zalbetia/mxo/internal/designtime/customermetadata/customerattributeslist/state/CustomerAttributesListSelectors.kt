/*
 * Selectors over the customer attribute list slice of the state. A root selector reads the slice,
 * which may be null. The selected attribute and the display list are derived from that slice, and
 * the submit flag is derived from the selected attribute.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state

import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttributeType
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

/**
 * This is null when the state holds no list slice. Each selector built on it turns that into null
 * or an empty list.
 */
private val root: Selector<QuatatoState, CustomerAttributesListState?> = Selector { state ->
    getCustomerAttributesListState(state)
}

internal val selectCustomerAttributesListSelectedCustomerAttribute: Selector<QuatatoState, CustomerAttribute?> =
    createUnsafeSelector(root) { state -> state?.selectedCustomerAttribute }

/**
 * The attributes shown: sorted by name, those whose name holds the name filter (case-insensitive)
 * and whose type matches the type filter (KEY: key attributes; ALL or none: every type).
 */
internal val customerAttributesListDisplay: Selector<QuatatoState, List<CustomerAttribute>> =
    createSafeSelector(root) { state ->
        val nameFilter = state?.displayFilterByName?.value?.lowercase()
        // A non-empty name filter drops attributes that have no name: with filter "ab", "Tab"
        // stays and "Bat" goes. With no name filter, unnamed attributes are kept and sortedBy puts
        // them first.
        val typeFilter = state?.displayFilterByType
        (state?.customerAttributes ?: emptyList())
            .filter { nameFilter.isNullOrEmpty() || it.name?.value?.lowercase()?.contains(nameFilter) == true }
            .filter {
                when (typeFilter) {
                    null, CustomerAttributeTypeFilters.ALL -> true
                    CustomerAttributeTypeFilters.KEY -> it.isKey()
                    else -> it.type == CustomerAttributeType.valueOf(typeFilter.name)
                }
            }
            .sortedBy { it.name?.value?.lowercase() }
    }

/** Submitting needs a selected attribute. */
internal val customerAttributesListSubmitEnabled: Selector<QuatatoState, Boolean> =
    createSafeSelector(selectCustomerAttributesListSelectedCustomerAttribute) { it != null }

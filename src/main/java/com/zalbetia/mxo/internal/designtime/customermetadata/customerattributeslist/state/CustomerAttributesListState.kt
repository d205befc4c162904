/*
 * Holds one snapshot of the customer attributes list screen: the loaded attributes, the name and
 * type display filters, and the selected attribute, each null by default.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute

@KeepName
data class CustomerAttributesListState(

    val customerAttributes: List<CustomerAttribute>? = null,

    val displayFilterByName: Name? = null,

    val displayFilterByType: CustomerAttributeTypeFilters? = null,

    val selectedCustomerAttribute: CustomerAttribute? = null
)

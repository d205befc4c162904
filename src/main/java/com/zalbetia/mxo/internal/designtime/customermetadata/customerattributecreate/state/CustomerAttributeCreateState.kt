/*
 * Holds the attribute chosen for creation; it stays null until an update action sets it.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.state

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute

@KeepName
internal data class CustomerAttributeCreateState(
    val customerAttributeToCreate: CustomerAttribute? = null
)

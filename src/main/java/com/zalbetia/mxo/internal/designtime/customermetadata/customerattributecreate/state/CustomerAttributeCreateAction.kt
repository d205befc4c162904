/*
 * Actions for the attribute-create slice: one sets the attribute to create, null allowed; the
 * other drops the slice.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.state

import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute

internal sealed class CustomerAttributeCreateAction {

    data class UpdateCustomerAttributeToCreate(val customerAttribute: CustomerAttribute?) :
        CustomerAttributeCreateAction()

    object ClearState : CustomerAttributeCreateAction()
}

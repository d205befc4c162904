/*
 * Reads the attribute being created from the state: root picks out the create slice, and the
 * derived selector takes its attribute.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.state

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

private val root = Selector<QuatatoState, CustomerAttributeCreateState?> {
    it.getCustomerAttributeCreateState()
}

internal val selectCustomerAttributeToCreate = root.createUnsafeSelector {
    it?.customerAttributeToCreate
}

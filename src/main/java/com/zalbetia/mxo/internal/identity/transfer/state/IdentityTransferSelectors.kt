package com.zalbetia.mxo.internal.identity.transfer.state

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

/**
 * Null when the state or its slice is missing. The raw selector keeps that null to tell "never
 * set" apart from false, while the safe one treats it as false.
 */
private val root = Selector<QuatatoState, IdentityTransferState?> { state: QuatatoState? ->
  state?.getIdentityTransferConfigurationState()
}

/**
 * Selector for the raw `isIdentityTransferDisabled` Boolean property of `IdentityTransferState`,
 * or null if the state has not been set.
 */
val selectIsIdentityTransferDisabledRaw =
  createUnsafeSelector(root) { state: IdentityTransferState? ->
    state?.isIdentityTransferDisabled
  }

/**
 * [Selector] for the `isIdentityTransferDisabled` Boolean property of `IdentityTransferState`.
 */
val selectIsIdentityTransferDisabled = createSafeSelector(root) { state: IdentityTransferState? ->
  state?.isIdentityTransferDisabled ?: false
}

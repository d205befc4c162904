package com.zalbetia.mxo.internal.identity.transfer.state

import com.zalbetia.mxo.internal.KeepName

/**
 * State that includes support for transferring identity across Mobile Apps.
 */
@KeepName
data class IdentityTransferState(
  val isIdentityTransferDisabled: Boolean = false
)

package com.zalbetia.mxo.internal.identity.transfer.state

/**
 * The available identity transfer actions.
 */
sealed class IdentityTransferAction {
  /**
   * Sets the disabled flag and creates the state with defaults when none exists.
   */
  data class UpdateIdentityTransferDisabled(
    val disable: Boolean,
  ) : IdentityTransferAction()
}

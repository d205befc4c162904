/*
 * Defines the single identity transfer action, which carries a new configuration for the reducer
 * to put into state.
 */
package com.quatato.android.infrastructure.features.identitytransfer

import com.quatato.android.domain.features.identitytransfer.IdentityTransferConfiguration

sealed class IdentityTransferAction {

    data class UpdateConfiguration(
        val identityTransferConfiguration: IdentityTransferConfiguration
    ) : IdentityTransferAction()
}

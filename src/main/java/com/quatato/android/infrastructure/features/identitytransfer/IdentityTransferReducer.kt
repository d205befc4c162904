/*
 * Builds the reducer that replaces the identity transfer configuration in state on
 * UpdateConfiguration and returns the state unchanged for every other action.
 */
package com.quatato.android.infrastructure.features.identitytransfer

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

internal fun identityTransferReducer(): Reducer<QuatatoState> {
    return Reducer { state, action ->
        when (action) {
            is IdentityTransferAction.UpdateConfiguration -> {
                state.copy(
                    identityTransferConfiguration = action.identityTransferConfiguration
                )
            }
            else -> state
        }
    }
}

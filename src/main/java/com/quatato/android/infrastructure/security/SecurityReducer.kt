/*
 * Folds security actions into the securityState of QuatatoState: success sets sslUpdated, failure
 * sets errorUpdatingSsl, and any other action returns the state unchanged.
 */
package com.quatato.android.infrastructure.security

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

internal fun securityReducer() =
    Reducer<QuatatoState> { state, action ->
        when (action) {
            is SecurityAction -> when (action) {
                SecurityAction.SSLUpdateStart -> state
                SecurityAction.SSLUpdateSuccess -> state.copy(securityState = state.securityState.copy(sslUpdated = true))
                // A failure leaves sslUpdated as it was, and neither outcome clears the other
                // flag.
                SecurityAction.SSLUpdateFailure -> state.copy(securityState = state.securityState.copy(errorUpdatingSsl = true))
            }

            else -> state
        }
    }

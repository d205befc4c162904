/*
 * Folds identity actions into the identityState slice of QuatatoState, returning a copied state
 * for each handled action and currentState itself for anything else. Persist actions toggle
 * isPersistingTid and set or clear the stored error. Load actions toggle isLoadingTid and set tid.
 * ClearUserProfile and ConfigurationAction.Update both reset tid to null.
 */
package com.quatato.android.infrastructure.features.identity

import com.quatato.android.infrastructure.configuration.ConfigurationAction
import com.quatato.android.infrastructure.features.identity.IdentityAction.ClearUserProfile
import com.quatato.android.infrastructure.features.identity.IdentityAction.LoadTIDFailure
import com.quatato.android.infrastructure.features.identity.IdentityAction.LoadTIDStart
import com.quatato.android.infrastructure.features.identity.IdentityAction.LoadTIDSuccess
import com.quatato.android.infrastructure.features.identity.IdentityAction.PersistTid
import com.quatato.android.infrastructure.features.identity.IdentityAction.PersistTidFailure
import com.quatato.android.infrastructure.features.identity.IdentityAction.PersistTidSuccess
import com.quatato.android.infrastructure.features.identity.IdentityAction.UpdateTid
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

/**
 * The inner when covers every IdentityAction subtype of the sealed class, so adding a subtype
 * fails compilation until it is handled here.
 */
fun identityReducer() = Reducer<QuatatoState> { currentState, action ->
    when (action) {
        is IdentityAction -> when (action) {
            is UpdateTid -> {
                // The tid is stored as given, including null or "", and no other field changes.
                currentState.copy(
                    identityState = currentState.identityState.copy(
                        tid = action.tid
                    )
                )
            }
            // Clearing systemCode and throwable at the start means an error from an earlier
            // attempt is not still shown while a new persist runs.
            PersistTid -> {
                currentState.copy(
                    identityState = currentState.identityState.copy(
                        isPersistingTid = true,
                        systemCode = null,
                        throwable = null
                    )
                )
            }
            PersistTidSuccess -> {
                currentState.copy(
                    identityState = currentState.identityState.copy(
                        isPersistingTid = false,
                        systemCode = null,
                        throwable = null
                    )
                )
            }
            is PersistTidFailure -> {
                // The error stays in state until the next PersistTid or PersistTidSuccess clears
                // it.
                currentState.copy(
                    identityState = currentState.identityState.copy(
                        isPersistingTid = false,
                        systemCode = action.systemCode,
                        throwable = action.throwable
                    )
                )
            }
            // The clear epic then emits UpdateTid(""), so a successful clear leaves tid as ""
            // rather than null.
            ClearUserProfile -> {
                currentState.copy(
                    identityState = currentState.identityState.copy(
                        tid = null
                    )
                )
            }
            LoadTIDStart -> {
                currentState.copy(
                    identityState = currentState.identityState.copy(
                        isLoadingTid = true
                    )
                )
            }
            is LoadTIDFailure -> {
                // A failed load drops any previous tid. The action's systemCode and throwable are
                // not stored, unlike the persist failure.
                currentState.copy(
                    identityState = currentState.identityState.copy(
                        tid = null,
                        isLoadingTid = false
                    )
                )
            }
            is LoadTIDSuccess -> {
                // The tid may be null even on success, which the selector shows as "".
                currentState.copy(
                    identityState = currentState.identityState.copy(
                        tid = action.tid,
                        isLoadingTid = false
                    )
                )
            }
        }
        is ConfigurationAction.Update -> {
            // Any configuration update resets the tid.
            currentState.copy(
                identityState = currentState.identityState.copy(
                    tid = null
                )
            )
        }
        else -> currentState
    }
}

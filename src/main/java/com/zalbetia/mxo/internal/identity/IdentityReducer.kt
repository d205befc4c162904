package com.zalbetia.mxo.internal.identity

import com.zalbetia.mxo.internal.configuration.ConfigurationAction
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Key under which the [IdentityState] is stored within the [QuatatoState].
 */
internal val identityStateName = IdentityState::class.simpleName!!

/**
 * The [IdentityState] stored within the [QuatatoState], or null when absent.
 */
internal val QuatatoState.identityState: IdentityState?
    get() = items[identityStateName] as? IdentityState

/**
 * Stores the given [IdentityState] within the [QuatatoState].
 *
 * @param identityState the identity state to store.
 */
internal fun QuatatoState.setIdentityState(identityState: IdentityState?) {
    set(identityStateName, identityState)
}

/**
 * Reduces [IdentityAction]s and configuration updates into the [IdentityState].
 */
internal fun identityReducer(): Reducer<IdentityState> = Reducer { identityState, action ->
    when (action) {
        is IdentityAction -> when (action) {
            is IdentityAction.IdentityUpdateTid -> (identityState ?: IdentityState()).copy(tid = action.tid)
            // Starting a persist clears any earlier failure code and throwable, so a retry does
            // not keep showing the previous error.
            IdentityAction.IdentityPersistTid -> (identityState ?: IdentityState()).copy(isPersistingTid = true, systemCode = null, throwable = null)
            IdentityAction.IdentityPersistTidSuccess -> (identityState ?: IdentityState()).copy(isPersistingTid = false, systemCode = null, throwable = null)
            is IdentityAction.IdentityPersistTidFailure -> {
                (identityState ?: IdentityState()).copy(isPersistingTid = false, systemCode = action.systemCode, throwable = action.throwable)
            }
            // Only the TID is cleared. The loading and persisting flags keep their values.
            IdentityAction.IdentityClearUserProfile -> {
                // clears any potentially stored TID
                (identityState ?: IdentityState()).copy(tid = null)
            }
            // The current TID stays in place until a load success or failure replaces it.
            IdentityAction.IdentityLoadTIDStart -> {
                (identityState ?: IdentityState()).copy(isLoadingTid = true)
            }
            is IdentityAction.IdentityLoadTIDSuccess -> {
                (identityState ?: IdentityState()).copy(tid = action.tid, isLoadingTid = false)
            }
            is IdentityAction.IdentityLoadTIDFailure -> {
                (identityState ?: IdentityState()).copy(tid = null, isLoadingTid = false)
            }
        }
        is ConfigurationAction.ConfigurationUpdate -> {
            // Whenever the configuration changes, the previous TID is cleared
            identityState?.copy(tid = null) ?: IdentityState()
        }
        else -> identityState
    }
}

/**
 * Registers the identity reducer under [identityStateName] in the combined reducer.
 */
internal fun CombinedReducerBuilder.addIdentityReducer() {
    val key = identityStateName
    val nextReducer = identityReducer()
    // Adding the same key twice fails here instead of chaining two reducers over one slot.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    combined = Reducer<QuatatoState> { state, action ->
        val newState = requireNotNull(lastReducer.invoke(state, action)) { "expected state returned for map based state" }
        // The slot is read from the state returned by earlier reducers. A value there that is not
        // an IdentityState is treated as absent, which starts from a default IdentityState.
        newState.set(key, nextReducer.invoke(newState.items[key] as? IdentityState, action))
        newState
    }
}

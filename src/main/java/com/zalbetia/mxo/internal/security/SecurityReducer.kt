package com.zalbetia.mxo.internal.security

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The name of the security state.
 */
internal val securityStateName = SecurityState::class.simpleName!!

/**
 * Registers and configures a security reducer with this reducer builder.
 */
internal fun CombinedReducerBuilder.addSecurityReducer() {
    val key = securityStateName
    val nextReducer = securityReducer()
    // Adding the same key twice would overwrite one slice, so a duplicate fails fast with
    // IllegalArgumentException.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // Captured before reassignment so the new reducer wraps the previous chain instead of calling
    // itself.
    val lastReducer = combined
    // Run the previously combined reducers first, then the security reducer on its own slice of the state.
    combined = Reducer<QuatatoState> { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) { "expected state returned for map based state" }
        // A slot holding anything other than a SecurityState is passed to the reducer as null.
        newState.set(key, nextReducer.invoke(newState.items[key] as? SecurityState, a))
        newState
    }
}

/**
 * Get the security state from the Quatato state.
 *
 * @return The security state, or null if it does not exist yet.
 */
internal fun QuatatoState.getSecurityState(): SecurityState? = items[securityStateName] as? SecurityState

/**
 * Set the security state for the Quatato state.
 *
 * @param state The security state to set.
 */
internal fun QuatatoState.setSecurityState(state: SecurityState?) = set(securityStateName, state)

/**
 * The security reducer is responsible for capturing and maintaining security-related state.
 *
 * @return The reducer that takes the latest security state (null if it has not been created yet) and a
 * [SecurityAction] and returns the new updated security state.
 */
internal fun securityReducer(): Reducer<SecurityState> = Reducer<SecurityState> { currentState, action ->
    when (action) {
        is SecurityAction -> (currentState ?: SecurityState()).let {
            when (action) {
                // Update leaves the state as it is; if none exists yet it stays null.
                SecurityAction.Update -> currentState
                SecurityAction.UpdateSuccess -> it.copy(sslUpdated = true)
                // sslUpdated is kept, so both flags can be true after a later failure.
                SecurityAction.UpdateFailure -> it.copy(errorUpdatingSsl = true)
            }
        }
        else -> currentState
    } ?: currentState
}

/*
 * Plugs a PropositionsState reducer into a map-based QuatatoState as one named slot, with a getter
 * and setter for that slot. addPropositionsReducer wraps the builder's current combined reducer,
 * so earlier reducers run first and this one then replaces its own entry.
 */
package com.zalbetia.mxo.internal.designtime.propositions

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The single map key that the reducer, getter and setter all use for the same entry.
 */
internal val propositionsStateName: String = PropositionsState::class.simpleName!!

internal fun CombinedReducerBuilder.addPropositionsReducer() {
    val key = propositionsStateName
    val nextReducer = propositionsReducer()
    // Registering the same key twice makes require throw IllegalArgumentException.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Runs the previously combined reducers, then the propositions reducer on its own slot of the state map
    combined = Reducer<QuatatoState> { state, action ->
        val newState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        } as QuatatoState
        // A missing or mistyped entry reaches the reducer as null.
        newState.set(key, nextReducer.invoke(newState.items[key] as? PropositionsState, action))
        newState
    }
}

internal fun QuatatoState.getPropositionsState(): PropositionsState? {
    return items[propositionsStateName] as? PropositionsState
}

internal fun QuatatoState.setPropositionsState(value: PropositionsState?) {
    this.set(propositionsStateName, value)
}

/**
 * Non-proposition actions return state unchanged. Loading and failure actions start from a default
 * state when none exists, so AttributesLoading with isLoading true on null yields
 * PropositionsState(attributesLoading = true).
 */
internal fun propositionsReducer(): Reducer<PropositionsState> = Reducer<PropositionsState> { state, action ->
    (action as? PropositionAction)
        ?.let { action ->
            when (action) {
                is PropositionAction.PropositionsLoading -> (state ?: PropositionsState())
                    .copy(propositionsLoading = action.isLoading)
                is PropositionAction.AttributesLoading -> (state ?: PropositionsState())
                    .copy(attributesLoading = action.isLoading)
                is PropositionAction.PropositionsLoadingFailure -> (state ?: PropositionsState()).copy(lastError = action.throwable)
                is PropositionAction.AttributesLoadingFailure -> (state ?: PropositionsState()).copy(lastError = action.throwable)
                PropositionAction.ClearPropositionState -> null
            }
        } ?: if (action == PropositionAction.ClearPropositionState) {
            // ClearPropositionState's branch above yields null and lands here too, so the slot is
            // cleared.
            null
        } else {
            state
        }
}

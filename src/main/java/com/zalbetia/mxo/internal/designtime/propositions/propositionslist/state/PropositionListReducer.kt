/*
 * Registers the propositions-list slice in a map-based combined state and defines how
 * propositions-list actions change it. Each registration wraps the previously combined reducer: it
 * runs that reducer first, then stores this slice's result under a key taken from the state
 * class's simple name.
 */
package com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state

import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributesListAction
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

internal fun CombinedReducerBuilder.addPropositionsListReducer() {
    val key = propositionsListStateName
    val nextReducer = propositionsListReducer()
    // Registering the same key twice throws IllegalArgumentException instead of overwriting a
    // slice.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Chain onto the previously combined reducer and store this slice under its key
    combined = Reducer { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) { "expected state returned for map based state" }
        // A stored value of another type is read as null, so the slice reducer starts from
        // scratch.
        newState.set(key, nextReducer.invoke(newState.items[key] as? PropositionsListState, a))
        newState
    }
}

public val propositionsListStateName: String = PropositionsListState::class.java.simpleName

public fun QuatatoState?.getPropositionsListState(): PropositionsListState? {
    return this?.items?.get(propositionsListStateName) as? PropositionsListState
}

public fun QuatatoState?.setPropositionsListState(state: PropositionsListState?) {
    this?.set(propositionsListStateName, state)
}

private fun propositionsListReducer() = Reducer<PropositionsListState?> { state, action ->
    val a = action as? PropositionsListAction ?: return@Reducer when (action) {
        is CustomerAttributesListAction.ClearState -> {
            // The slice is also reset to null by CustomerAttributesListAction.ClearState. Any
            // other foreign action leaves it unchanged.
            null
        }
        else -> {
            state
        }
    }
    // An update that arrives when there is no slice yet starts from a default
    // PropositionsListState.
    val newState = state ?: PropositionsListState()
    when (a) {
        PropositionsListAction.ClearState -> {
            null
        }
        is PropositionsListAction.UpdatePropositions -> {
            // Loading a new list clears the selection, so a selection never carries over a reload.
            newState.copy(
                propositions = a.propositions,
                selectedProposition = null
            )
        }
        is PropositionsListAction.UpdateFilterByName -> {
            newState.copy(
                displayFilterByName = a.name
            )
        }
        is PropositionsListAction.UpdateSelectedProposition -> {
            newState.copy(
                selectedProposition = a.proposition
            )
        }
    }
}

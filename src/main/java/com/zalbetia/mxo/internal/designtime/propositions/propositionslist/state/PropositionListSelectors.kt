/*
 * Derives the propositions list screen's data from QuatatoState. A root selector reads the list
 * state, which may be null, and the other selectors build on it: some pull single fields, others
 * sort the list, filter it by name, or decide whether submit is enabled. The display selector is
 * built on two others, the sorted list and the name filter, so it works from their outputs rather
 * than reading the state directly.
 */
package com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

private val root: Selector<QuatatoState, PropositionsListState?> = Selector { state ->
    state.getPropositionsListState()
}

/**
 * A missing state and a null list both become an empty list, so the selectors built on this one
 * never see null.
 */
internal val selectPropositionsList: Selector<QuatatoState, List<Proposition>> =
    createSafeSelector(root) { propositionsListState ->
        propositionsListState?.propositions ?: emptyList()
    }

internal val selectPropositionsListFilterByName: Selector<QuatatoState, Name?> =
    createUnsafeSelector(root) { propositionsListState ->
        propositionsListState?.displayFilterByName
    }

internal val selectPropositionsListSelectedProposition: Selector<QuatatoState, Proposition?> =
    createUnsafeSelector(root) { propositionsListState ->
        propositionsListState?.selectedProposition
    }

/**
 * sortedBy is stable and places propositions with a null name before the named ones.
 */
internal val propositionsListSorted: Selector<QuatatoState, List<Proposition>> =
    createSafeSelector(selectPropositionsList) { propositions ->
        propositions.sortedBy { proposition -> proposition.name?.value }
    }

internal val propositionsListDisplay: Selector<QuatatoState, List<Proposition>> =
    createSafeSelector(
        propositionsListSorted,
        selectPropositionsListFilterByName
    ) { propositions, filterName ->
        val filterText = filterName?.value?.lowercase()

        // With no filter or an empty filter, the already sorted list is returned unchanged.
        if (propositions.isEmpty() || filterText.isNullOrEmpty()) {
            propositions
        } else {
            propositions
                .filter { proposition ->
                    proposition.name?.value?.lowercase()?.contains(filterText) ?: false
                }.sortedBy { proposition ->
                    proposition.name?.value
                }
        }
    }

/**
 * The result is true only when a proposition is selected and its id turns into a non-empty string;
 * no selection or a null id gives false.
 */
internal val propositionsListSubmitEnabled: Selector<QuatatoState, Boolean> =
    createSafeSelector(selectPropositionsListSelectedProposition) { proposition ->
        !proposition?.id?.toString().isNullOrEmpty()
    }

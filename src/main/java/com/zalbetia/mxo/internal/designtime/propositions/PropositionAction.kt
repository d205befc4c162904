/*
 * Defines the actions for loading propositions and attributes: loading flags, failures that carry
 * their throwable, and one object that clears proposition state.
 */
package com.zalbetia.mxo.internal.designtime.propositions

internal sealed class PropositionAction {

    data class PropositionsLoading(val isLoading: Boolean) : PropositionAction()

    data class PropositionsLoadingFailure(val throwable: Throwable) : PropositionAction()

    data class AttributesLoading(val isLoading: Boolean) : PropositionAction()

    data class AttributesLoadingFailure(val throwable: Throwable) : PropositionAction()

    object ClearPropositionState : PropositionAction()
}

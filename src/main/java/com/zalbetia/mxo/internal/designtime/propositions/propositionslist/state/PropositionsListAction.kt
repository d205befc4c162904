/*
 * Declares the fixed set of actions for the propositions list state. Because the class is sealed,
 * a when over these actions can be exhaustive. The filter and selection actions accept null.
 */
package com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.runtime.propositions.Proposition

sealed class PropositionsListAction {
    data class UpdatePropositions(val propositions: List<Proposition>) : PropositionsListAction()

    data class UpdateFilterByName(val name: Name?) : PropositionsListAction()

    data class UpdateSelectedProposition(val proposition: Proposition?) : PropositionsListAction()

    object ClearState : PropositionsListAction()
}

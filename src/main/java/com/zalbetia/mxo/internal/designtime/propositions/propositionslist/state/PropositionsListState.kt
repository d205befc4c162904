/*
 * Holds the propositions list screen state. Each field defaults to null, which the selectors read
 * as an empty list, no name filter and no selected proposition.
 */
package com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.runtime.propositions.Proposition

@KeepName
data class PropositionsListState(
    val propositions: List<Proposition>? = null,
    val displayFilterByName: Name? = null,
    val selectedProposition: Proposition? = null
)

/*
 * Derives read-only views of the propositions slot in QuatatoState. A missing slot reads as not
 * loading with no error, and propositionsDataLoading is true while either propositions or
 * attributes are loading.
 */
package com.zalbetia.mxo.internal.designtime.propositions

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

private val root = Selector<QuatatoState, PropositionsState?> { state -> state?.getPropositionsState() }

internal val selectPropositionsIsLoading = root.createSafeSelector { state -> state?.propositionsLoading ?: false }

internal val selectAttributesIsLoading = root.createSafeSelector { state -> state?.attributesLoading ?: false }

internal val propositionsDataLoading = selectPropositionsIsLoading.createSafeSelector(
    selectAttributesIsLoading
) { loading, reloading -> loading || reloading }

internal val propositionsLastError = root.createUnsafeSelector { state -> state?.lastError }

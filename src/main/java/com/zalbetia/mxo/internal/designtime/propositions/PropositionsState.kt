/*
 * Holds the two loading flags and the last loading error, defaulting to idle with no error.
 */
package com.zalbetia.mxo.internal.designtime.propositions

import com.zalbetia.mxo.internal.KeepName

@KeepName
internal data class PropositionsState(
    val propositionsLoading: Boolean = false,
    val attributesLoading: Boolean = false,
    val lastError: Throwable? = null
)

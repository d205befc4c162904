/*
 * Pairs the interaction map with busy flags and failure details (throwable and SystemCode) for
 * fetching, loading and persisting.
 */
package com.zalbetia.mxo.internal.runtime.interactionmap

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * A data class, so updates go through copy(); the defaults describe an idle state with no map.
 */
@KeepName
internal data class InteractionMapState(
    val isFetching: Boolean = false,
    val fetchFailure: Throwable? = null,
    val fetchFailureCode: SystemCode? = null,
    val interactionMap: InteractionMap? = null,
    val isLoading: Boolean = false,
    val loadFailure: Throwable? = null,
    val loadFailureCode: SystemCode? = null,
    val isPersisting: Boolean = false,
    val persistingFailure: Throwable? = null,
    val persistingFailureCode: SystemCode? = null,
    val hasLoadedOnce: Boolean = false,
    val hasFetchedOnce: Boolean = false,
)

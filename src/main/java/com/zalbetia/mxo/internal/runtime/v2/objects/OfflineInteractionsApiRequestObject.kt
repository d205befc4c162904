/*
 * Serializable body batching offline interaction requests in one list, which defaults to null.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
internal data class OfflineInteractionsApiRequestObject(
    val interactionRequests: List<OfflineInteractionApiRequestObject>? = null
)

/*
 * Serializable response holding interaction responses; the list is null when decoded input omits
 * it.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
internal class OfflineInteractionsApiResponseObject(
    val interactionResponses: List<InteractionApiResponseObject>? = null
)

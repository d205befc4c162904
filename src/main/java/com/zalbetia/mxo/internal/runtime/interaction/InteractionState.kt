package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.KeepName

/**
 * State for tracking interaction data
 *
 * @constructor Create empty Interaction state
 */
@KeepName
internal data class InteractionState(
    val lastInteractionData: Pair<CustomerInteractionData, BrandInteractionData>? = null
)

package com.zalbetia.mxo.internal.runtime.interactionmap

import kotlinx.serialization.Serializable

/**
 * @nodoc
 */
@Serializable
internal data class InteractionMapImpl(
    override val configuredInteractions: Collection<ConfiguredInteraction>? = null,
    override val eTag: ETag? = null
) : InteractionMap

package com.zalbetia.mxo.internal.runtime.interactionmap

import kotlinx.serialization.Serializable

/** The interactions the server's map allows, with the ETag it was served under. */
@Serializable
public sealed interface InteractionMap {
    public val configuredInteractions: Collection<ConfiguredInteraction>?
    public val eTag: ETag?
}

package com.zalbetia.mxo.internal.runtime.interactionmap

/** Constructs an [InteractionMap] from a list of regular expressions representing interaction IDs. */
fun interactionMap(vararg configuredInteractionRegex: String): InteractionMap {
    // No eTag is passed here; each string becomes one ConfiguredInteraction, keeping argument
    // order.
    return InteractionMapImpl(configuredInteractionRegex.map { ConfiguredInteraction(it) })
}

/** Constructs an [InteractionMap] from a list of interaction IDs, using the provided ETag.*/
fun interactionMap(eTag: ETag? = null, vararg items: String): InteractionMap {
    return InteractionMapImpl(items.map { ConfiguredInteraction(it) }, eTag)
}

fun interactionMap(
    eTag: ETag? = null,
    configuredInteractions: List<ConfiguredInteraction>?
): InteractionMap {
    return InteractionMapImpl(configuredInteractions, eTag)
}

/** Creates a new [InteractionMap] by copying the current [InteractionMap] with updated properties. */
fun InteractionMap.copy(
    configuredInteractions: Collection<ConfiguredInteraction>? = this.configuredInteractions,
    eTag: ETag? = this.eTag
): InteractionMap {
    return InteractionMapImpl(configuredInteractions, eTag)
}

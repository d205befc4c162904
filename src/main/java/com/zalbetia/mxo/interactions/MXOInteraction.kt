package com.zalbetia.mxo.interactions

import com.zalbetia.mxo.internal.serialization.URISerializer
import kotlinx.serialization.Serializable
import java.net.URI

/**
 * An interaction, identified by its URI.
 */
@Serializable
public data class MXOInteraction(
    @Serializable(with = URISerializer::class)
    val value: URI,
)

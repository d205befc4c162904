/*
 * Serializable value holding an optional interaction URI, encoded via `URISerializer`; it is null
 * when absent.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.serialization.URISerializer
import kotlinx.serialization.Serializable
import java.net.URI

@Serializable
data class Interaction(
    @Serializable(with = URISerializer::class)
    val uri: URI? = null
) : Value

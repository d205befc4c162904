/*
 * Writes a URI as text and parses that text back on decode.
 */
package com.zalbetia.mxo.internal.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.net.URI

internal object URISerializer : KSerializer<URI> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("java.net.URI")

    override fun serialize(encoder: Encoder, value: URI) {
        // toASCIIString percent-escapes non-ASCII characters, so an é in a path is written as
        // %C3%A9.
        encoder.encodeString(value.toASCIIString())
    }

    override fun deserialize(decoder: Decoder): URI {
        // The URI constructor throws URISyntaxException on malformed text, and that exception
        // propagates out of decoding.
        return URI(decoder.decodeString())
    }
}

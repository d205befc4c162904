/*
 * Reduces an IOException to its message string and rebuilds a plain IOException from that string.
 */
package com.zalbetia.mxo.internal.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.IOException

internal object IOExceptionSerializer : KSerializer<IOException> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("java.io.IOException")

    override fun serialize(encoder: Encoder, value: IOException) {
        // A null message falls back to fixed text, so the decoded exception has that text as its
        // message instead of null.
        encoder.encodeString(value.message ?: "Unknown IOException")
    }

    override fun deserialize(decoder: Decoder): IOException {
        // Cause, stack trace and subclass are lost, so the result is always a base IOException.
        return IOException(decoder.decodeString())
    }
}

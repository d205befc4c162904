/*
 * Serializes a Throwable as a single string holding only its message. commonJsonFormat registers
 * this contextually for Throwable.
 */
package com.zalbetia.mxo.internal.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ThrowableSerializer : KSerializer<Throwable> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("kotlin.Throwable")

    override fun serialize(encoder: Encoder, value: Throwable) {
        // A null message becomes fixed text, and the class, cause and stack trace are dropped.
        encoder.encodeString(value.message ?: "Unknown Throwable Error.")
    }

    override fun deserialize(decoder: Decoder): Throwable {
        // Decoding always yields a base Throwable, whatever subtype was written.
        return Throwable(decoder.decodeString())
    }
}

/*
 * A serializer for Void that refuses both directions. Any attempt to encode or decode through it
 * fails with SerializationException.
 */
package com.zalbetia.mxo.internal.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object NothingSerializer : KSerializer<Void> {
    /**
     * The descriptor is named for kotlin.Nothing, although the handled type is java.lang.Void.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("kotlin.Nothing")

    /**
     * Void has no instances, so Kotlin code cannot pass a non-null value here.
     */
    override fun serialize(encoder: Encoder, value: Void) {
        throw SerializationException("Not serializable")
    }

    override fun deserialize(decoder: Decoder): Void {
        throw SerializationException("Not serializable")
    }
}

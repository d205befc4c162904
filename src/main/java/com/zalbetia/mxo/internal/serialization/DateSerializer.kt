/*
 * Stores a Date as a bare long of epoch milliseconds rather than as a structured object.
 */
package com.zalbetia.mxo.internal.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Date

internal object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("java.util.Date")

    override fun serialize(encoder: Encoder, value: Date) {
        // Round-trips exactly, because Date holds milliseconds and nothing finer. For example, one
        // second after the epoch is written as 1000.
        encoder.encodeLong(value.time)
    }

    override fun deserialize(decoder: Decoder): Date {
        return Date(decoder.decodeLong())
    }
}

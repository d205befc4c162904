/*
 * Maps a fixed set of content types to their MIME strings. A custom serializer writes each
 * constant as that bare string, and decoding finds the constant whose string matches exactly,
 * including case.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = OptimizationMimeTypeObject.Serializer::class)
enum class OptimizationMimeTypeObject(val value: String) {

    JPG("image/jpeg"),
    GIF("image/gif"),
    PNG("image/png"),
    HTML("text/html"),
    CSS("text/css"),
    ZIP("application/zip"),
    JS("text/javascript"),
    JSON("application/json"),
    SWF("application/x-shockwave-flash"),
    TXT("text/plain"),
    XML("text/xml"),
    EXTERNAL("application/x-quatato-external-url"),
    CONTROL("application/x-quatato-control");

    companion object

    internal object Serializer : KSerializer<OptimizationMimeTypeObject> {
        override val descriptor: SerialDescriptor
            get() = buildClassSerialDescriptor("com.zalbetia.mxo.internal.runtime.v2.entities.OptimizationMimeType")

        override fun deserialize(decoder: Decoder): OptimizationMimeTypeObject {
            val input = decoder.decodeString()

            // first throws NoSuchElementException when no constant matches, for example
            // "image/jpg" or "IMAGE/JPEG", so an unknown type fails decoding instead of becoming
            // null.
            return enumValues<OptimizationMimeTypeObject>().first { it.value == input }
        }

        override fun serialize(encoder: Encoder, value: OptimizationMimeTypeObject) {
            // Writes the MIME string, not the constant name, so PNG round-trips as "image/png".
            encoder.encodeString(value.value)
        }
    }
}

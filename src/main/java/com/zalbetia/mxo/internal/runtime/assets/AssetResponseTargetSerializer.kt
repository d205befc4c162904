/*
 * Encodes a target as its value string and decodes it through AssetResponseTarget.parse, so
 * MXO_CONTEXT is written as "one" and read back as MXO_CONTEXT.
 */
package com.zalbetia.mxo.internal.runtime.assets

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AssetResponseTargetSerializer : KSerializer<AssetResponseTarget> {
    override val descriptor = buildClassSerialDescriptor(
        "com.zalbetia.mxo.internal.runtime.assets.ResponseTarget",
    )

    override fun serialize(encoder: Encoder, value: AssetResponseTarget) {
        encoder.encodeString(value.value.lowercase())
    }

    /**
     * Strings outside the four values, ignoring case, decode to UNKNOWN instead of throwing.
     */
    override fun deserialize(decoder: Decoder): AssetResponseTarget {
        return AssetResponseTarget.parse(decoder.decodeString())
    }
}

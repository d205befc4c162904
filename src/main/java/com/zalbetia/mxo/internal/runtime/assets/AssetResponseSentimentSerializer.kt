/*
 * Writes a sentiment as its lowercase enum name and reads it back through
 * AssetResponseSentiment.parse, so a round trip keeps every constant, for example NEUTRAL to
 * "neutral" and back.
 */
package com.zalbetia.mxo.internal.runtime.assets

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AssetResponseSentimentSerializer : KSerializer<AssetResponseSentiment> {
    override val descriptor = buildClassSerialDescriptor(
        "com.zalbetia.mxo.internal.runtime.assets.ResponseSentiment",
    )

    override fun serialize(encoder: Encoder, value: AssetResponseSentiment) {
        encoder.encodeString(value.name.lowercase())
    }

    /**
     * An unrecognized string such as "mixed" decodes to UNKNOWN rather than raising an error.
     */
    override fun deserialize(decoder: Decoder): AssetResponseSentiment {
        return AssetResponseSentiment.parse(decoder.decodeString())
    }
}

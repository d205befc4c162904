package com.zalbetia.mxo.internal.network.http

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for object [Headers].
 *
 * [Headers] extends the [Map] `interface` and as such encoding and decoding via serialization
 * requires a custom `KSerializer` and that means overriding `KSerializer.serialize` and
 * `KSerializer.deserialize` from the `interface` and annotating the intended object with
 * `@Serializable(with ...`.
 */
internal object HeadersSerializer : KSerializer<Headers> {

    private val delegateSerializer = MapSerializer(
        String.serializer(),
        String.serializer()
    )

    /**
     * Gives Headers its own serial name while keeping the string-to-string map layout.
     */
    override val descriptor = SerialDescriptor(
        "com.zalbetia.mxo.internal.network.http.Headers",
        delegateSerializer.descriptor
    )

    override fun deserialize(decoder: Decoder): Headers {
        // The Headers constructor copies the decoded map into its own HashMap.
        val map = decoder.decodeSerializableValue(delegateSerializer)
        return Headers(map)
    }

    override fun serialize(encoder: Encoder, value: Headers) {
        // Headers is itself a Map<String, String>, so it encodes directly with the map serializer.
        encoder.encodeSerializableValue(delegateSerializer, value)
    }
}

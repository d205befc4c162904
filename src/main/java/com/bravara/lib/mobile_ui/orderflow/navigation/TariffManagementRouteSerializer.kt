/*
 * Encodes and decodes JoinCodeRoute with kotlinx.serialization as a two-element structure: a
 * required string tariffManagementContext and an optional nullable string joinCode. deserialize
 * records which elements it actually read in a bitmask and passes that mask, together with the
 * values, to the JoinCodeRoute constructor. serialize always writes the context but writes
 * joinCode only when needed. The file-level suppressions and opt-ins allow use of the internal
 * GeneratedSerializer and PluginGeneratedSerialDescriptor APIs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package com.bravara.lib.mobile_ui.orderflow.navigation

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object TariffManagementRouteSerializer : GeneratedSerializer<JoinCodeRoute> {
    /**
     * The second addElement argument marks joinCode as optional, so input may omit it while
     * tariffManagementContext is expected.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bravara.lib.mobile_ui.orderflow.navigation.g", this, 2).apply {
        addElement("tariffManagementContext", false)
        addElement("joinCode", true)
    }

    /**
     * The order of serializers must match element indexes 0 and 1 in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): JoinCodeRoute = decoder.decodeStructure(descriptor) {
        var tariffManagementContext: String? = null
        var joinCode: String? = null
        var decodeDone = false
        // Bit 0 marks the context as read and bit 1 marks joinCode as read; for example, input
        // with only the context gives 1, and input with both gives 3.
        var bm = 0
        // In sequential mode the format supplies every element in order, so both bits are set
        // directly, giving 3.
        if (decodeSequentially()) {
            tariffManagementContext = decodeStringElement(descriptor, 0)
            bm = (1 shl 1) or (1 shl 0)
            joinCode = decodeNullableSerializableElement(descriptor, 1, StringSerializer, joinCode)
        } else
            while (!decodeDone)
                // Otherwise indexes arrive in any order until DECODE_DONE; a repeated index
                // overwrites the value and sets the same bit again.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        decodeDone = true
                    }

                    0 -> {
                        tariffManagementContext = decodeStringElement(descriptor, 0)
                        bm = bm or (1 shl 0)
                    }

                    1 -> {
                        joinCode = decodeNullableSerializableElement(descriptor, 1, StringSerializer, joinCode)
                        bm = bm or (1 shl 1)
                    }

                    else -> throw UnknownFieldException(index)
                }
        JoinCodeRoute(bm, tariffManagementContext, joinCode)
    }

    override fun serialize(encoder: Encoder, value: JoinCodeRoute) =
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.tariffManagementContext)
            // With Json's encodeDefaults off, a null joinCode is skipped, so such a value encodes
            // only tariffManagementContext.
            if (shouldEncodeElementDefault(descriptor, 1)
                || value.joinCode != null
            ) {
                encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.joinCode)
            }
        }
}

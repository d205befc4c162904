/*
 * Converts OrderFlowRoute to and from kotlinx.serialization formats as five elements in fixed
 * order: isInOrderFlow, productId, tariffId, tariffName and the nullable partnerKey. serialize
 * always writes all five. deserialize accepts them either sequentially or by index, then rejects
 * input in which any element is absent. The element indexes must agree across descriptor,
 * childSerializers, serialize and deserialize.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object OrderFlowRouteSerializer : GeneratedSerializer<OrderFlowRoute> {

    /**
     * Element serializers in descriptor index order; only partnerKey's is nullable, which matches
     * its String? element.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer().nullable
        )
    }

    /**
     * All five elements are registered as not optional, so partnerKey must be present in the input
     * even though its value may be null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bravara.lib.mobile_ui.orderflow.navigation.c", this, 5).apply {
            addElement("isInOrderFlow", false)
            addElement("productId", false)
            addElement("tariffId", false)
            addElement("tariffName", false)
            addElement("partnerKey", false)
        }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): OrderFlowRoute {
        // These defaults only satisfy definite assignment; the seen-mask check below rejects any
        // result in which an element was not actually decoded.
        var isInOrderFlow = false
        var productId = 0
        var tariffId = 0
        var tariffName: String?
        var partnerKey: String?
        // Bit mask of the elements that were read
        var seen = 0

        decoder.beginStructure(descriptor).run {
            // Formats that report sequential decoding deliver every element in index order without
            // indexes, so all five bits are set at once: 31 is 0b11111.
            if (decodeSequentially()) {
                // Sequential decoding: all elements come in declaration order.
                isInOrderFlow = decodeBooleanElement(descriptor, index = 0)
                productId = decodeIntElement(descriptor, index = 1)
                tariffId = decodeIntElement(descriptor, index = 2)
                tariffName = decodeStringElement(descriptor, index = 3)
                partnerKey = decodeNullableSerializableElement(
                    descriptor,
                    index = 4,
                    deserializer = String.serializer(),
                    previousValue = null
                )
                seen = 31
            } else {
                // Indexed decoding may deliver elements in any order or leave some out, so each
                // read sets its own bit: index 0 sets 1, index 3 sets 8, index 4 sets 0x10.
                tariffName = null
                partnerKey = null

                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.Companion.DECODE_DONE -> break

                        0 -> {
                            isInOrderFlow = decodeBooleanElement(descriptor, index = 0)
                            seen = seen or 1
                        }

                        1 -> {
                            productId = decodeIntElement(descriptor, index = 1)
                            seen = seen or 2
                        }

                        2 -> {
                            tariffId = decodeIntElement(descriptor, index = 2)
                            seen = seen or 4
                        }

                        3 -> {
                            tariffName = decodeStringElement(descriptor, index = 3)
                            seen = seen or 8
                        }

                        4 -> {
                            partnerKey = decodeNullableSerializableElement(
                                descriptor,
                                index = 4,
                                deserializer = String.serializer(),
                                previousValue = partnerKey
                            )
                            seen = seen or 0x10
                        }

                        else -> throw UnknownFieldException(index)
                    }

                }

            }

            endStructure(descriptor)

            // For example, input without partnerKey leaves seen at 15; 15 and 31 is 15, not 31, so
            // a missing-field exception is thrown for partnerKey.
            if ((seen and 31) != 31) {
                throwMissingFieldException(seen, 31, descriptor)
            }

            // tariffName!! cannot fail here, because bit 8 being set means element 3 was decoded
            // as a non-null String.
            return OrderFlowRoute(
                isInOrderFlow,
                productId,
                tariffId,
                tariffName!!,
                partnerKey
            )
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: OrderFlowRoute) {
        // Writes every element, including a null partnerKey, so the output always carries all five
        // elements that deserialize requires.
        encoder.beginStructure(descriptor).apply {
            encodeBooleanElement(descriptor, 0, value.isInOrderFlow)
            encodeIntElement(descriptor, 1, value.productId)
            encodeIntElement(descriptor, 2, value.tariffId)
            encodeStringElement(descriptor, index = 3, value.tariffName)
            encodeNullableSerializableElement(
                descriptor,
                index = 4,
                serializer = String.serializer(),
                value.partnerKey
            )
            endStructure(descriptor)
        }
    }
}

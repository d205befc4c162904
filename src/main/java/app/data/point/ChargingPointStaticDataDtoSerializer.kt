/*
 * Converts ChargingPointStaticDataDto to and from a kotlinx.serialization structure of six indexed
 * elements: id, evseId, chargingPoleNumber, plugs, properties and authenticationTypes. The
 * descriptor, childSerializers and deserialize all rely on the same index order 0 to 5. The list
 * serializers for indices 3 to 5 are taken from the DTO's own `$childSerializers` table. Decoding
 * gathers the values together with a bit mask of the elements it saw and hands both to the DTO
 * constructor, while encoding is left entirely to the DTO's write function.
 */
package app.data.point

import com.bravara.lib.data.charginglocation.dto.point.ChargingPointStaticDataDto
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ChargingPointStaticDataDtoSerializer : GeneratedSerializer<ChargingPointStaticDataDto> {
    /**
     * The 6 is the element count, and each boolean marks an element as optional, so id, evseId and
     * plugs are required in input while the other three may be absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bravara.lib.data.charginglocation.dto.point.ChargingPointStaticDataDto", this, 6).apply {
        addElement("id", false)
        addElement("evseId", false)
        addElement("chargingPoleNumber", true)
        addElement("plugs", false)
        addElement("properties", true)
        addElement("authenticationTypes", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only entries 3, 4 and 5 of this table are read, each through its value property.
        val childSerializers = ChargingPointStaticDataDto.`$childSerializers`
        // Positions must match the descriptor indices; elements 2, 4 and 5 are wrapped as nullable
        // so an explicit null in input is accepted.
        return arrayOf(
            Long.serializer(),
            String.serializer(),
            Int.serializer().nullable,
            childSerializers[3].value as KSerializer<*>,
            (childSerializers[4].value as KSerializer<Any>).nullable,
            (childSerializers[5].value as KSerializer<Any>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): ChargingPointStaticDataDto = decoder.decodeStructure(descriptor) {
        val childSerializers = ChargingPointStaticDataDto.`$childSerializers`
        // These starting values are what the DTO receives for any element missing from the input:
        // 0L for id and null for the rest.
        var id = 0L
        var evseId: String? = null
        var chargingPoleNumber: Int? = null
        var plugs: List<*>? = null
        var properties: List<*>? = null
        var authenticationMethods: List<*>? = null
        // Bit mask of the elements that were present in the input
        var seenElements = 0

        // When the decoder reports sequential decoding, every element is read exactly once in
        // index order without a DECODE_DONE loop, so the mask is set to 63, that is 1+2+4+8+16+32
        // with all six bits set.
        if (decodeSequentially()) {
            id = decodeLongElement(descriptor, 0)
            evseId = decodeStringElement(descriptor, 1)
            chargingPoleNumber = decodeNullableSerializableElement(descriptor, 2, Int.serializer(), null)
            plugs = decodeSerializableElement(descriptor, 3, childSerializers[3].value as DeserializationStrategy<List<*>>, null)
            properties = decodeNullableSerializableElement(descriptor, 4, childSerializers[4].value as DeserializationStrategy<List<*>?>, null)
            authenticationMethods = decodeNullableSerializableElement(descriptor, 5, childSerializers[5].value as DeserializationStrategy<List<*>?>, null)
            seenElements = 63
        } else {
            var done = false
            while (!done) {
                // Elements may arrive in any order or be missing, so each branch records its index
                // n as bit 1 shl n; for example, seeing only index 2 gives a mask of 4.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> done = true
                    0 -> {
                        id = decodeLongElement(descriptor, 0)
                        seenElements = seenElements or 1
                    }
                    1 -> {
                        evseId = decodeStringElement(descriptor, 1)
                        seenElements = seenElements or 2
                    }
                    2 -> {
                        // The current value is passed as the previous value, so a repeated key
                        // hands the earlier result to the decoder.
                        chargingPoleNumber = decodeNullableSerializableElement(descriptor, 2, Int.serializer(), chargingPoleNumber)
                        seenElements = seenElements or 4
                    }
                    3 -> {
                        plugs = decodeSerializableElement(descriptor, 3, childSerializers[3].value as DeserializationStrategy<List<*>>, plugs)
                        seenElements = seenElements or 8
                    }
                    4 -> {
                        properties = decodeNullableSerializableElement(descriptor, 4, childSerializers[4].value as DeserializationStrategy<List<*>?>, properties)
                        seenElements = seenElements or 16
                    }
                    5 -> {
                        authenticationMethods = decodeNullableSerializableElement(descriptor, 5, childSerializers[5].value as DeserializationStrategy<List<*>?>, authenticationMethods)
                        seenElements = seenElements or 32
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The mask is the first argument; for example, input containing only id, evseId and plugs
        // yields 1 or 2 or 8 = 11, and the final argument is passed as null.
        ChargingPointStaticDataDto(seenElements, id, evseId, chargingPoleNumber, plugs, properties, authenticationMethods, null)
    }

    override fun serialize(encoder: Encoder, value: ChargingPointStaticDataDto) {
        encoder.encodeStructure(descriptor) {
            // Which fields are written, including whether optional ones are left out, is decided
            // inside the DTO's write function, which receives this encoder and descriptor.
            ChargingPointStaticDataDto.`write$Self$data_productionRelease`(value, this, this@ChargingPointStaticDataDtoSerializer.descriptor)
        }
    }
}

/*
 * A kotlinx serializer that maps ChargingStationImage to a five-element structure and back.
 * descriptor fixes the element names and their indices 0 to 4, and marks only labelText as
 * optional. serialize writes the elements by those indices. deserialize reads them either in one
 * fixed pass or index by index, then builds the image. childSerializers gives the element
 * serializers in the same order. Adding a field therefore means changing the descriptor, both
 * methods and childSerializers together. The file-level suppression lets the file reference the
 * library's internal serializer classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chargingstations.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [ChargingStationImage] using the serial name "el.w".
 */
@OptIn(InternalSerializationApi::class)
object PhotoSerializer : GeneratedSerializer<ChargingStationImage> {
    /**
     * The locals stay null until decoded; if uri, thumbUri, timeStamp or perspective is still null
     * at the end, the !! in the constructor call throws NullPointerException.
     */
    override fun deserialize(decoder: Decoder): ChargingStationImage {
        val pluginGeneratedSerialDescriptor: SerialDescriptor = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor)
        // When the format reports sequential decoding, all five elements are read once in index
        // order, without asking for indices.
        val decodeSequentially: Boolean = beginStructure.decodeSequentially()
        var uri: String? = null
        var thumbUri: String? = null
        var timeStamp: Long? = null
        var perspective: ChargingStationImagePerspective? = null
        var labelText: String? = null
        if (decodeSequentially) {
            uri = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0)
            thumbUri = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1)
            timeStamp = beginStructure.decodeLongElement(pluginGeneratedSerialDescriptor, 2)
            perspective = beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 3, ChargingStationImagePerspective.Companion.serializer(), null)
            labelText = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, StringSerializer, null)
        } else {
            // Otherwise the decoder hands out indices in any order until -1 signals the end. A
            // repeated index overwrites the earlier value, and any index outside 0 to 4 throws
            // UnknownFieldException.
            var decoding: Boolean = true
            while (decoding) {
                when (val decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor)) {
                    -1 -> decoding = false
                    0 -> uri = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0)
                    1 -> thumbUri = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1)
                    2 -> timeStamp = beginStructure.decodeLongElement(pluginGeneratedSerialDescriptor, 2)
                    // The current value is passed as the previous value, so the element serializer
                    // may merge a repeated element.
                    3 -> perspective = beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 3, ChargingStationImagePerspective.Companion.serializer(), perspective)
                    4 -> labelText = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, StringSerializer, labelText)
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // The structure must be closed before the image is built, so that the decoder sees a
        // complete read.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor)
        // labelText alone may stay null; for example, input carrying only elements 0 to 3 yields
        // an image whose labelText is null.
        return ChargingStationImage(uri!!, thumbUri!!, timeStamp!!, perspective!!, labelText)
    }

    /**
     * Writes elements in the same index order as the descriptor; the property read here is named
     * timestamp, while the local in deserialize is timeStamp.
     */
    override fun serialize(encoder: Encoder, value: ChargingStationImage) {
        val pluginGeneratedSerialDescriptor: SerialDescriptor = descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(pluginGeneratedSerialDescriptor)
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, value.uri)
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 1, value.thumbUri)
        beginStructure.encodeLongElement(pluginGeneratedSerialDescriptor, 2, value.timestamp)
        beginStructure.encodeSerializableElement(pluginGeneratedSerialDescriptor, 3, ChargingStationImagePerspective.Companion.serializer(), value.perspective)
        // A null labelText is omitted unless the format asks to encode defaults; deserialize then
        // leaves it null, so the round trip keeps null.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4) || value.labelText != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, StringSerializer, value.labelText)
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor)
    }

    /**
     * addElement's second argument is the optional flag, so only labelText may be absent on input;
     * the element order here defines indices 0 to 4.
     */
    override val descriptor: SerialDescriptor = run {
        val pluginGeneratedSerialDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("el.w", this, 5)
        pluginGeneratedSerialDescriptor.addElement("uri", false)
        pluginGeneratedSerialDescriptor.addElement("thumbUri", false)
        pluginGeneratedSerialDescriptor.addElement("timestamp", false)
        pluginGeneratedSerialDescriptor.addElement("perspective", false)
        pluginGeneratedSerialDescriptor.addElement("labelText", true)
        pluginGeneratedSerialDescriptor
    }

    /**
     * The order must match the descriptor indices, and labelText uses the nullable String
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(StringSerializer, StringSerializer, LongSerializer, ChargingStationImagePerspective.Companion.serializer(), StringSerializer.nullable)
    }
}

/*
 * Converts a CarDetailRoute to and from a structure with one required element, selectedCarId,
 * whose value may be null. Serialization writes AldeViaNavRoute's part through write$Self and then
 * writes the id with a nullable string serializer, so a null id is encoded as null.
 * Deserialization reads the id sequentially or by index and tracks its presence in a bitmask. It
 * then passes the mask and the id to the CarDetailRoute constructor.
 */
package navigation.serializers

import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarDetailRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaNavRoute
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SelectedCarRouteSerializer : GeneratedSerializer<CarDetailRoute> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.a",
        this,
        1
    ).apply {
        addElement("selectedCarId", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: CarDetailRoute) {
        val output = encoder.beginStructure(descriptor)
        AldeViaNavRoute.`write$Self`(value, output, descriptor)
        // A nullable element write is used because selectedCarId may be null even though the
        // element itself is not optional.
        output.encodeNullableSerializableElement(
            descriptor,
            0,
            StringSerializer,
            value.selectedCarId
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CarDetailRoute {
        val input = decoder.beginStructure(descriptor)
        var selectedCarId: String? = null
        // Bit 0 is set once selectedCarId has been read
        var bitMask0 = 0

        // In sequential mode, index 0 is read once and no earlier value exists, so null is passed
        // as the previous value.
        if (input.decodeSequentially()) {
            selectedCarId = input.decodeNullableSerializableElement(
                descriptor,
                0,
                StringSerializer,
                null
            )
            bitMask0 = bitMask0 or 1
        } else {
            var index: Int
            while (input.decodeElementIndex(descriptor).also { index = it } != -1) {
                when (index) {
                    0 -> {
                        // The id read so far is passed as the previous value, so a repeated index
                        // 0 gives the decoder the earlier result.
                        selectedCarId = input.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            StringSerializer,
                            selectedCarId
                        )
                        bitMask0 = bitMask0 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        input.endStructure(descriptor)
        // Reading a null id still sets bit 0, so mask 1 with null means an explicit null, while
        // mask 0 with null means the element was absent.
        return CarDetailRoute(bitMask0, selectedCarId)
    }

    /**
     * Must stay nullable to match the nullable StringSerializer that serialize and deserialize use
     * for index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable
    )
}

/*
 * Converts a CarDetailsInfoRoute to and from a structure with one required string element,
 * chargingCableReleaseInformation. Decoding reads that element either in one sequential pass or by
 * looping over element indices. It records whether the element was seen in a bitmask, which is
 * handed to the CarDetailsInfoRoute constructor together with the value. Encoding first lets
 * AldeViaNavRoute write its own part into the same output, then writes the string at index 0.
 */
package navigation.serializers

import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarDetailsInfoRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaNavRoute
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ChargingCableReleaseRouteSerializer : GeneratedSerializer<CarDetailsInfoRoute> {

    /**
     * The single element sits at index 0, which is the index that both deserialize and serialize
     * use.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.b",
        this,
        1
    ).apply {
        addElement("chargingCableReleaseInformation", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): CarDetailsInfoRoute {
        val input = decoder.beginStructure(descriptor)
        var chargingCableReleaseInformation: String? = null
        // Bit 0 is set once chargingCableReleaseInformation has been read
        var bitMask0 = 0

        // When the decoder guarantees declaration order, index 0 is read directly without asking
        // for element indices.
        if (input.decodeSequentially()) {
            chargingCableReleaseInformation = input.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
        } else {
            var index: Int
            // A returned -1 ends the loop, any index other than 0 throws UnknownFieldException,
            // and a repeated index 0 overwrites the earlier value.
            while (input.decodeElementIndex(descriptor).also { index = it } != -1) {
                when (index) {
                    0 -> {
                        chargingCableReleaseInformation = input.decodeStringElement(
                            descriptor,
                            0
                        )
                        bitMask0 = bitMask0 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        input.endStructure(descriptor)
        // If the element never appeared, the constructor receives mask 0 and null; when it was
        // read, it receives mask 1 and the string.
        return CarDetailsInfoRoute(bitMask0, chargingCableReleaseInformation)
    }

    override fun serialize(encoder: Encoder, value: CarDetailsInfoRoute) {
        val output = encoder.beginStructure(descriptor)
        AldeViaNavRoute.`write$Self`(value, output, descriptor)
        output.encodeStringElement(descriptor, 0, value.chargingCableReleaseInformation)
        output.endStructure(descriptor)
    }
}

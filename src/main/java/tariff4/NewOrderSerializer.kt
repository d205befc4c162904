/*
 * Serializes NavigationEventPopUp by hand under a fixed serial name, with a single optional
 * Boolean element, isOnboarding. The file-level Suppress and OptIn let it use plugin-internal
 * types such as PluginGeneratedSerialDescriptor. deserialize starts from false and overwrites it
 * only if the element is present. serialize writes the element only when it is true or the format
 * asks for defaults. TariffManagementContextSerializers registers this object as one subclass
 * serializer.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tariff4

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object NewOrderSerializer : GeneratedSerializer<NavigationEventPopUp> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bravara.lib.mobile_ui.features.tariff.tariffmanagement.TariffManagementContext.NewOrder",
        generatedSerializer = this@NewOrderSerializer,
        elementsCount = 1
    ).apply {
        // Element index 0. Because it is optional, input without this field decodes without error
        // and keeps the default false.
        addElement("isOnboarding", isOptional = true)
    }

    /**
     * Array positions must match element indices, so the Boolean serializer belongs at index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): NavigationEventPopUp {
        val descriptor = descriptor
        var isOnboarding = false
        val inputComposite = decoder.beginStructure(descriptor)

        // Formats that promise all elements in declaration order return true here, letting element
        // 0 be read directly without the index loop.
        if (inputComposite.decodeSequentially()) {
            isOnboarding = inputComposite.decodeBooleanElement(descriptor, 0)
        } else {
            var flag = true
            while (flag) {
                // Each call yields the next present element index until DECODE_DONE. For an empty
                // object, DECODE_DONE comes first and isOnboarding stays false. Any index other
                // than 0 throws UnknownFieldException.
                val index = inputComposite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        flag = false
                    }
                    0 -> {
                        isOnboarding = inputComposite.decodeBooleanElement(descriptor, 0)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must run after all elements are read and before the object is built.
        `inputComposite`.endStructure(descriptor)

        return NavigationEventPopUp(
            isOnboarding = isOnboarding
        )
    }

    override fun serialize(encoder: Encoder, value: NavigationEventPopUp) {
        val isOnboarding = value.isOnboarding
        val `serialDesc` = descriptor
        val `output` = encoder.beginStructure(`serialDesc`)

        // With default encoding off, false is skipped and true is written. Decoding then restores
        // false for a missing element, so both values round-trip.
        if (`output`.shouldEncodeElementDefault(`serialDesc`, 0) || isOnboarding) {
            output.encodeBooleanElement(serialDesc, 0, isOnboarding)
        }

        output.endStructure(serialDesc)
    }
}

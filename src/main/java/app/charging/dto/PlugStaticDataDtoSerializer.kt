/*
 * Serializes PlugStaticDataDto with kotlinx.serialization as two required elements: a nullable
 * float maxPower and a string type. Decoding reads both elements in order when the decoder
 * supports sequential decoding. Otherwise it loops over element indices and records each field it
 * sees as a bit in a mask. The mask is then passed to the DTO constructor. Serialization delegates
 * to the DTO's write$Self.
 */
package app.charging.dto

import com.bravara.lib.data.charginglocation.dto.plug.PlugStaticDataDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object PlugStaticDataDtoSerializer : GeneratedSerializer<PlugStaticDataDto> {

	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.bravara.lib.data.charginglocation.dto.plug.PlugStaticDataDto", this, 2).apply {
			addElement("maxPower", isOptional = false)
			addElement("type", isOptional = false)
		}

	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(
			FloatSerializer.nullable,
			StringSerializer
		)
	}

	override fun deserialize(decoder: Decoder): PlugStaticDataDto {
		val descriptor = this.descriptor
		val composite = decoder.beginStructure(descriptor)
		var maxPower: Float? = null
		var type: String? = null
		val flag: Int
		if (composite.decodeSequentially()) {
			maxPower = composite.decodeNullableSerializableElement(descriptor, 0, FloatSerializer, null)
			type = composite.decodeStringElement(descriptor, 1)
			// Sequential decoding always reads both elements, so both presence bits are set: 1 for
			// maxPower and 2 for type, giving 3.
			flag = 3
		} else {
			var shouldContinue = true
			var mask = 0
			while (shouldContinue) {
				val index = composite.decodeElementIndex(descriptor)
				when (index) {
					-1 -> shouldContinue = false
					0 -> {
						// The value decoded so far is passed as the previous value, so a repeated
						// key is decoded on top of it.
						maxPower = composite.decodeNullableSerializableElement(descriptor, 0, FloatSerializer, maxPower)
						mask = mask or 1
					}
					1 -> {
						type = composite.decodeStringElement(descriptor, 1)
						mask = mask or 2
					}
					else -> throw UnknownFieldException(index)
				}
			}
			flag = mask
		}
		composite.endStructure(descriptor)
		// With input that holds only type, the mask is 2 and maxPower stays null. With input that
		// holds only maxPower, the mask is 1 and type is null.
		return PlugStaticDataDto(flag, maxPower, type, null)
	}

	override fun serialize(encoder: Encoder, value: PlugStaticDataDto) {
		val descriptor = this.descriptor
		val composite = encoder.beginStructure(descriptor)
		PlugStaticDataDto.`write$Self`(value, composite, descriptor)
		composite.endStructure(descriptor)
	}
}

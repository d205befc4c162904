/*
 * Converts Properties to and from a serialized list of Property records, each carrying a name and
 * a value.
 */
package com.zalbetia.mxo.internal.runtime

import kotlinx.serialization.KSerializer

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PropertiesSerializer : KSerializer<Properties> {

  private val propertySerializer = Property.serializer()

  private val listSerializer = ListSerializer(propertySerializer)

  override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("com.zalbetia.mxo.internal.runtime.Properties")

  override fun deserialize(decoder: Decoder): Properties {
    // Repeated names collapse to one entry because associate keeps the last value, so [a=1, a=2]
    // decodes to {a=2}.
    return decoder
      .decodeSerializableValue(listSerializer)
      .associate { it.name to it.value }
      .let(::Properties)
  }

  override fun serialize(encoder: Encoder, value: Properties) {
    // Entries are written in the map's iteration order.
    value
      .entries
      .map { (name, value) -> Property(name, value) }
      .let { encoder.encodeSerializableValue(listSerializer, it) }
  }
}

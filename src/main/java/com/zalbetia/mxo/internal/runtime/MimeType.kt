/*
 * Enumerates supported MIME types and serializes each one as its MIME string through a custom
 * serializer. Decoding is lenient: it lowercases the input and picks the first constant, in
 * declaration order, whose string appears anywhere within it, so extra text such as a charset
 * suffix is tolerated.
 */
package com.zalbetia.mxo.internal.runtime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = MimeType.Serializer::class)
enum class MimeType(val value: String) {

  JPG("image/jpeg"),
  GIF("image/gif"),
  PNG("image/png"),
  HTML("text/html"),
  CSS("text/css"),
  ZIP("application/zip"),
  JS("text/javascript"),
  JSON("application/json"),
  SWF("application/x-shockwave-flash"),
  TXT("text/plain"),
  XML("text/xml"),
  EXTERNAL("application/x-quatato-external-url"),
  CONTROL("application/x-quatato-control");

  internal object Serializer : KSerializer<MimeType> {
    override val descriptor: SerialDescriptor
      get() = buildClassSerialDescriptor("com.zalbetia.mxo.internal.runtime.MimeType")

    override fun deserialize(decoder: Decoder): MimeType {
      // Lowercasing lets "Image/PNG; charset=x" match PNG's "image/png"; when no constant matches,
      // first throws NoSuchElementException.
      val decodedText = decoder.decodeString().lowercase()

      // First type whose value is contained in the decoded string
      return values().first { mimeType -> decodedText.contains(mimeType.value) }
    }

    /**
     * Writes only the MIME string, so "image/png" decodes back to PNG.
     */
    override fun serialize(encoder: Encoder, value: MimeType) {
      encoder.encodeString(value.value)
    }
  }
}

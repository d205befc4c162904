/*
 * Converts price group types between JSON and PriceGroupTypeDto for Gson. Any value it cannot read
 * becomes UNSUPPORTED, and UNSUPPORTED is written back as JSON null, so unknown server values
 * never fail parsing.
 */
package com.bravara.lib.data.commons.pricing.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class PriceGroupTypeAdapter : TypeAdapter<PriceGroupTypeDto>() {

    override fun read(jsonReader: JsonReader?) = if (jsonReader?.peek() == JsonToken.NULL) {
        PriceGroupTypeDto.UNSUPPORTED
    } else if (jsonReader == null || jsonReader.peek() != JsonToken.STRING) {
        jsonReader?.skipValue()
        PriceGroupTypeDto.UNSUPPORTED
    } else {
        try {
            val value = jsonReader.nextString()
            // Matching is exact and case-sensitive on the constant name. For example, "FOO" with
            // no such constant falls through to UNSUPPORTED.
            PriceGroupTypeDto.values().find {
                it.name == value
            }?.name?.let {
                PriceGroupTypeDto.valueOf(it)
            } ?: PriceGroupTypeDto.UNSUPPORTED
        } catch (e: Exception) {
            PriceGroupTypeDto.UNSUPPORTED
        }
    }

    override fun write(jsonWriter: JsonWriter?, group: PriceGroupTypeDto?) {
        when (group) {
            null -> {
                jsonWriter?.nullValue()
                return
            }
            PriceGroupTypeDto.UNSUPPORTED -> {
                jsonWriter?.nullValue()
                return
            }
            else -> {
                jsonWriter?.value(group.name)
            }
        }
    }
}

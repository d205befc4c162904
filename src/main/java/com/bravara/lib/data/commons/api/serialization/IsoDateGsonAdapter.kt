/*
 * Lets Gson read and write java.util.Date as ISO-8601 text with an explicit offset. Reading
 * accepts any offset and turns it into an absolute instant. Writing always emits that instant in
 * UTC.
 */
package com.bravara.lib.data.commons.api.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException

import java.lang.reflect.Type
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

internal class IsoDateGsonAdapter : JsonDeserializer<Date?>, JsonSerializer<Date> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Date =
        try {
            // The text must carry an offset such as "Z" or "+02:00". Without one, parsing fails
            // here and ends up in the catch below.
            Date.from(Instant.from(DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(json.asString)))
        } catch (e: Exception) {
            // Any parse failure is rethrown as JsonSyntaxException that quotes the raw text, so
            // Gson reports it as malformed JSON.
            throw JsonSyntaxException("Failed parsing date: ${json.asString}", e)
        }

    override fun serialize(
        src: Date,
        typeOfT: Type,
        context: JsonSerializationContext,
    ) = JsonPrimitive(
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(
            src.toInstant().atZone(
                ZoneId.of(
                    "UTC",
                )
            )
        )
    )
}

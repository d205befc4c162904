/* Stand-in for Airship's com.urbanairship.json.JsonTypeConverters (Airship is not served by the registry): Room converters between JSON values and their text. */
package com.urbanairship.json

import com.urbanairship.UALog

class JsonTypeConverters {

    fun jsonValueFromString(value: String?): JsonValue? {
        if (value == null) return null
        return try {
            JsonValue.parseString(value)
        } catch (e: JsonException) {
            UALog.e(e) { "Unable to parse json value: $value" }
            JsonValue.NULL
        }
    }

    fun jsonValueToString(value: JsonValue?): String? = value?.toString()

    fun jsonMapFromString(value: String?): JsonMap? {
        if (value == null) return null
        return try {
            JsonValue.parseString(value).optMap()
        } catch (e: JsonException) {
            UALog.e(e) { "Unable to parse json value: $value" }
            JsonMap.EMPTY_MAP
        }
    }

    fun jsonMapToString(map: JsonMap?): String? = map?.toJsonValue()?.toString()
}

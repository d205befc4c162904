/*
 * Reified helpers store any serializable value as a JSON string in Preferences and read it back,
 * wrapping failures as MXOException with ERROR_SERIALIZING.
 */
package com.zalbetia.mxo.internal.preferences

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreferences
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal suspend inline fun <reified T> Preferences.commitObjectAsJson(json: Json, key: String, value: T) = try {
    commitString(key, json.encodeToString(value))
} catch (e: Throwable) {
    // Throwable is caught, so storage errors from commitString are also reported as
    // ERROR_SERIALIZING.
    throw MXOException(
        cause = e,
        systemCode = SystemCodePreferences.ERROR_SERIALIZING
    )
}

internal suspend inline fun <reified T> Preferences.getObjectFromJson(json: Json, key: String): T? = try {
    // An empty stored string is treated as absent and returns null without decoding.
    if (getString(key).isNotEmpty()) json.decodeFromString(getString(key)) else null
} catch (e: Throwable) {
    throw MXOException(
        cause = e,
        systemCode = SystemCodePreferences.ERROR_SERIALIZING
    )
}

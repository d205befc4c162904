/*
 * Stores and reads objects as JSON strings in SharedPreferences, resolving the serializer for the
 * reified type from the format's serializers module. Both helpers swallow exceptions, log them
 * only when a service locator exists, and return false or null instead.
 */
package com.zalbetia.mxo.internal

import android.content.SharedPreferences
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer

@ExperimentalSerializationApi
internal inline fun <reified T:Any> SharedPreferences.commitObjectAsJson(
    format: StringFormat,
    key: String,
    objectToStore:T
): Boolean {
    return try {
        val editor = edit()
        // The serializer is looked up by the reified T, so T must be serializable in this format's
        // module; a failed lookup ends in the catch and returns false.
        editor.putString(
            key,
            format.encodeToString(
                format.serializersModule.serializer(),
                objectToStore
            )
        )
        // commit writes synchronously and returns whether the write succeeded, which becomes the
        // result.
        editor.commit()
    } catch (e: Exception) {
        // Only logged when a service locator is available
        ServiceLocator.instance?.let {
            it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        }?.error(e)
        false
    }
}

@ExperimentalSerializationApi
internal inline fun <reified T:Any?> SharedPreferences.getObjectFromJson(
    format: StringFormat,
    key: String
): T? {
    return try {
        val objectJsonAsString = getString(key, null)
        // A missing key makes getString return null, so null is returned without decoding.
        objectJsonAsString?.let {
            format.decodeFromString(format.serializersModule.serializer(),
                it)
        }
    } catch (e: Exception) {
        // Only logged when a service locator is available
        ServiceLocator.instance?.let {
            it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        }?.error(e)
        null
    }
}

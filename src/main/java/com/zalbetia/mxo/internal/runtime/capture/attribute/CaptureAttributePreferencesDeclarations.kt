/*
 * Resolves capture attributes from stored preferences: all entries are read once on an IO
 * dispatcher and keyed by their /pref/<belongsTo>/<name> path. Each requested attribute then takes
 * the value at its path. The caller's thread blocks until the read finishes.
 */
package com.zalbetia.mxo.internal.runtime.capture.attribute

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.preferences.PreferenceEntryData
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * For example, belongsTo "app" and name "theme" give "/pref/app/theme"; the paths in
 * preferenceCaptures must use this format to match.
 */
fun entryPath(belongsTo: String, name: String): String = "/pref/$belongsTo/$name"

fun ReadableDataSource<PreferenceEntryData, PreferenceEntryData.Key>
        .retrieveCaptureAttributePreferenceValues(
    preferenceCaptures: Map<String, String>
): Map<String, String> {
    // fall back to the default dispatchers when none is registered
    val dispatchers = ServiceLocator.instance?.let { locator ->
        locator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
            ?: CoroutineDispatchers
    }

    // fetch all preference entries from the data source
    val capturePreferenceValues =
        runBlocking {
            withContext(dispatchers?.io ?: Dispatchers.IO) {
                // A failed read becomes null and then an empty map, so every attribute is dropped
                // instead of raising an error; when two entries share a path, associate keeps the
                // later one.
                when (val result = retrieveAll()) {
                    is MXOResult.Failure -> null
                    is MXOResult.Success -> result.value
                }
            }
        }?.associate { data ->
            data.toRuntimeCaptureAttributePath() to data.stringValue
        }.orEmpty()

    // match up preferences with `Capture` attribute values
    return buildMap {
        preferenceCaptures.entries.forEach { (attributeName, path) ->
            val value = capturePreferenceValues[path]
            // Attributes whose path has no stored entry are left out of the result rather than
            // mapped to null.
            if (value != null) {
                put(attributeName, value)
            }
        }
    }
}

fun PreferenceEntryData.toRuntimeCaptureAttributePath(): String = entryPath(belongsTo, name)

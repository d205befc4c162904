@file:JvmName("CapturePreferencesUtils")

package com.quatato.android.infrastructure.features.captures.preferences

import com.quatato.android.infrastructure.data.ReadableDataSource
import com.quatato.android.infrastructure.server.entitys.Captures
import com.quatato.android.infrastructure.sharedpreferences.PreferenceEntryData
import kotlinx.coroutines.runBlocking

/*
Converts stored preference entries into capture values keyed by capture id.
*/
internal const val CAPTURE_PREF_PATH_PREFIX="/pref"

/**
 * Both toPath overloads share this format so capture paths match stored entries, e.g. "settings"
 * and "theme" give "/pref/settings/theme".
 */
private fun entryPath(belongsTo: String, name: String) =
    "$CAPTURE_PREF_PATH_PREFIX/$belongsTo/$name"

internal fun PreferenceEntryItem.toPath() = entryPath(belongsTo, name)

internal fun PreferenceEntryData.toPath() = entryPath(belongsTo, name)

// Looks up each capture's path among the stored entries and keeps the captures that have a value.
internal fun ReadableDataSource<PreferenceEntryData, PreferenceEntryData.Key>.mapToCaptures(
    preferenceCaptures: List<Captures>
): Map<String, String> {
    val pathsToValues: Map<String, String> = runBlocking {
        // If two entries share a path, toMap keeps the last one.
        retrieveAll().map {
            it.toPath() to it.stringValue
        }.toMap()
    }

    // Keeps the order of preferenceCaptures; captures without a stored value are left out.
    val result = LinkedHashMap<String, String>()
    preferenceCaptures.forEach { capture ->
        pathsToValues[capture.path]?.let { value ->
            result[capture.id] = value
        }
    }
    return result
}

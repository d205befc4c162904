/*
 * Holds the capture-preferences slice of the app state, which the selectors read and the thunks'
 * dispatched actions update.
 */
package com.quatato.android.infrastructure.features.captures.preferences.state

import com.quatato.android.infrastructure.features.captures.preferences.PreferenceEntryItem
import com.quatato.android.infrastructure.sharedpreferences.PreferenceEntryData

/**
 * A null entry list means nothing has been fetched yet, which differs from an empty fetch only
 * before the selectors default it.
 */
data class CapturePreferencesState(
    val isFetchingPreferences: Boolean = false,
    val selectedPreferenceEntry: PreferenceEntryItem? = null,
    val allPreferenceEntries: List<PreferenceEntryData>? = null,
    val interactionId: String? = null
)

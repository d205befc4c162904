/*
 * Defines every action the capture-preferences state handles: a fetch request, its success or
 * error outcome, selecting an entry, setting an interaction id, and teardown.
 */
package com.quatato.android.infrastructure.features.captures.preferences.state

import com.quatato.android.infrastructure.features.captures.preferences.PreferenceEntryItem
import com.quatato.android.infrastructure.sharedpreferences.PreferenceEntryData
import com.quatato.sdk.logging.SystemCode

sealed class CapturePreferencesActions{
    object FetchAllPreferenceEntries : CapturePreferencesActions()
    data class FetchAllPreferenceEntriesSuccess(val allPreferenceEntries: List<PreferenceEntryData>) : CapturePreferencesActions()
    /**
     * The reducer only uses this action to clear the fetching flag and ignores its code and
     * throwable.
     */
    data class FetchAllPreferenceEntriesError(val systemCode: SystemCode, val throwable: Throwable) : CapturePreferencesActions()
    object Destroy : CapturePreferencesActions()
    data class PreferenceEntrySelected(val selectedPreferenceEntry: PreferenceEntryItem) : CapturePreferencesActions()
    data class UpdateCapturePreferencesInteractionId(val interactionData: String?) : CapturePreferencesActions()
}

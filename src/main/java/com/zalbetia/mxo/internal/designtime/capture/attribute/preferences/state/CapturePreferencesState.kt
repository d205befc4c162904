/*
 * Holds the screen's selected item, the raw preference entries and the interaction id. All three
 * default to null, so the no-argument instance is the reducer's starting state.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.PreferenceEntryItem
import com.zalbetia.mxo.internal.preferences.PreferenceEntryData

@KeepName
internal data class CapturePreferencesState(
    val selectedPreferenceEntry: PreferenceEntryItem? = null,
    val preferenceEntries: List<PreferenceEntryData>? = null,
    val interactionId: String? = null,
)

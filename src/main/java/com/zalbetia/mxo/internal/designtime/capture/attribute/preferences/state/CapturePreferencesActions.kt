/*
 * Sealed set of actions for the capture-preferences state: loaded entries, a chosen entry, an
 * optional interaction id, and a reset.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state

import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.PreferenceEntryItem
import com.zalbetia.mxo.internal.preferences.PreferenceEntryData

internal sealed class CapturePreferencesActions {
    /**
     * Dispatched by the query thunk with the loaded list, which is empty when loading fails.
     */
    data class UpdateAppPreferenceEntries(
        val entries: List<PreferenceEntryData>,
    ) : CapturePreferencesActions()

    data class PreferenceEntrySelected(
        val selectedPreferenceEntry: PreferenceEntryItem,
    ) : CapturePreferencesActions()

    data class UpdateCaptureAttributePreferencesInteractionId(
        val interactionId: String?,
    ) : CapturePreferencesActions()

    object ClearState : CapturePreferencesActions()
}

/*
 * Folds CapturePreferencesActions into the capture-preferences part of QuatatoState and returns a
 * new state copy instead of changing the old one. Each branch copies the existing sub-state with
 * the changed fields, or builds a new CapturePreferencesState when there is none, so any action
 * except Destroy creates the sub-state if it is missing. Destroy sets it back to null.
 */
package com.quatato.android.infrastructure.features.captures.preferences.state

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

fun capturePreferencesReducer(): Reducer<QuatatoState> = Reducer { currentState, action -> reduce(currentState, action) }

private fun reduce(currentState: QuatatoState, action: Any): QuatatoState {
    // Actions of any other type return the current state unchanged.
    val capturePreferencesAction = action as? CapturePreferencesActions ?: return currentState
    return when (capturePreferencesAction) {
        is CapturePreferencesActions.FetchAllPreferenceEntries -> {
            currentState.copy(capturePreferencesState = currentState.capturePreferencesState?.copy(isFetchingPreferences = true)
                    ?: CapturePreferencesState(isFetchingPreferences = true))
        }
        is CapturePreferencesActions.FetchAllPreferenceEntriesSuccess -> {
            // Stores the fetched list and clears the fetching flag set by
            // FetchAllPreferenceEntries; an existing selection and interaction id are kept.
            currentState.copy(capturePreferencesState = currentState.capturePreferencesState?.copy(isFetchingPreferences = false, allPreferenceEntries = capturePreferencesAction.allPreferenceEntries) ?: CapturePreferencesState(isFetchingPreferences = false, allPreferenceEntries = capturePreferencesAction.allPreferenceEntries))
        }
        is CapturePreferencesActions.PreferenceEntrySelected -> {
            currentState.copy(capturePreferencesState = currentState.capturePreferencesState?.copy(selectedPreferenceEntry = capturePreferencesAction.selectedPreferenceEntry) ?: CapturePreferencesState(selectedPreferenceEntry = capturePreferencesAction.selectedPreferenceEntry))
        }
        is CapturePreferencesActions.Destroy -> {
            currentState.copy(capturePreferencesState = null)
        }
        is CapturePreferencesActions.FetchAllPreferenceEntriesError -> {
            // Only clears the fetching flag, so any list fetched earlier stays in place.
            currentState.copy(capturePreferencesState = currentState.capturePreferencesState?.copy(isFetchingPreferences = false) ?: CapturePreferencesState(isFetchingPreferences = false))
        }
        is CapturePreferencesActions.UpdateCapturePreferencesInteractionId -> {
            currentState.copy(capturePreferencesState = currentState.capturePreferencesState?.copy(interactionId = capturePreferencesAction.interactionData) ?: CapturePreferencesState(interactionId = capturePreferencesAction.interactionData))
        }

    }
}

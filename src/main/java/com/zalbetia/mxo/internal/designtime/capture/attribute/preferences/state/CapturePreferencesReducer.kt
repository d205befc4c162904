/*
 * Keeps the capture preferences slice of the shared map-based state. An extension property reads
 * and writes the slice under its class-name key, and a builder extension chains the slice reducer
 * after whatever reducer was combined before it. The slice reducer builds state only for capture
 * preferences actions. It creates a default state on the first such action and sets the slot to
 * null on ClearState.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The fully qualified class name is the map key, and it is non-null here because the class is a
 * named top-level type.
 */
internal val capturePreferencesStateName: String = CapturePreferencesState::class.qualifiedName!!

/**
 * The getter yields null both when the slot is absent and when it holds a value of another type.
 */
internal var QuatatoState.capturePreferencesState: CapturePreferencesState?
    get() = items[capturePreferencesStateName] as? CapturePreferencesState
    set(value) {
        this[capturePreferencesStateName] = value
    }

/**
 * Add a reducer that control updating capture attribute preferences.
 */
internal fun CombinedReducerBuilder.addCapturePreferencesReducer() {
    val key = capturePreferencesStateName
    val nextReducer = capturePreferencesReducer()

    // A second registration under the same key fails here with an IllegalArgumentException instead
    // of wrapping the reducer twice.
    require(seenKeys.add(key)) {
        "Key $key has already been added."
    }

    // The previous reducer is captured before the reassignment so that the new lambda calls it
    // rather than itself.
    val lastReducer = combined
    combined = Reducer { state, action ->
        val combinedState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        }
        combinedState[key] = nextReducer.invoke(combinedState.items[key] as? CapturePreferencesState, action)
        combinedState
    }
}

internal fun capturePreferencesReducer(): Reducer<CapturePreferencesState?> {
    return Reducer { state, action ->
        when (action) {
            is CapturePreferencesActions -> {
                // The slot may be null before the first action or after ClearState, so it starts
                // again from an all-null default.
                val currentState = state ?: CapturePreferencesState() // initial state
                when (action) {
                    is CapturePreferencesActions.PreferenceEntrySelected -> {
                        currentState.copy(selectedPreferenceEntry = action.selectedPreferenceEntry)
                    }
                    is CapturePreferencesActions.UpdateAppPreferenceEntries -> {
                        currentState.copy(preferenceEntries = action.entries)
                    }
                    is CapturePreferencesActions.UpdateCaptureAttributePreferencesInteractionId -> {
                        currentState.copy(interactionId = action.interactionId)
                    }

                    CapturePreferencesActions.ClearState -> {
                        null
                    }
                }
            }
            else -> {
                // Actions from other families pass the slot through unchanged, so a null slot
                // stays null.
                when (action) {
                    CapturePreferencesActions.ClearState -> null
                    else -> state
                }
            }
        }
    }
}

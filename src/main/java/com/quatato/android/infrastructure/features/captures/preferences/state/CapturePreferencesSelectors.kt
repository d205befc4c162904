/*
 * Derives the capture-preferences UI data from the app state. Every selector chains from a root
 * that reads the capture-preferences slice, so a missing state or slice gives each selector its
 * fallback instead of failing. The fetched entries become a flat, grouped list for display, and
 * the selected entry becomes the boolean that enables submit and the path handed to the capture
 * screen.
 */
@file:JvmName("CapturePreferencesSelectors")

package com.quatato.android.infrastructure.features.captures.preferences.state

import com.quatato.android.infrastructure.features.captures.preferences.CapturePreferencesUtils
import com.quatato.android.infrastructure.features.captures.preferences.PreferenceEntryItem
import com.quatato.android.infrastructure.sharedpreferences.PreferenceEntryData
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector

/**
 * Both the app state and its slice may be null, so selectors built on this must handle a null
 * input.
 */
private val root: Selector<QuatatoState, CapturePreferencesState?> = Selector { it?.capturePreferencesState }

/**
 * Reports false, not null, when the slice is absent.
 */
val selectIsFetchingAllPreferenceEntries =
    root.createSafeSelector { it?.isFetchingPreferences ?: false }

val selectSelectedPreferenceEntry = root.createUnsafeSelector { it?.selectedPreferenceEntry }

/**
 * True only when an entry is selected, so submit stays disabled until the user picks one.
 */
val enableSelectedEntrySubmit =
    selectSelectedPreferenceEntry.createSafeSelector { it != null }

/**
 * Gives an empty list when entries were never loaded or the slice is missing, so the grouping
 * below never sees null.
 */
val selectAllPreferenceEntries = root.createSafeSelector { state ->
    state?.allPreferenceEntries ?: listOf()
}

/**
 * Holds the value dispatched by openViewPreferences, or null before that.
 */
val selectInteractionId = root.createUnsafeSelector { it?.interactionId }

// Groups entries by the preference file they belong to (sorted by file name), each group
// headed by its preference item and followed by its entries sorted by name.
val allPreferenceEntryItems = selectAllPreferenceEntries.createSafeSelector { allEntries ->
    allEntries
        .groupBy { it.belongsTo }
        .toSortedMap()
        .flatMap { (groupName, entries) ->
            listOf(PreferenceEntryItem.Preference(groupName)) +
                    entries.map {
                        // Float, int and long entries all become one numeric item. For file "b"
                        // holding IntEntry "z" and BoolEntry "a", the output is Preference("b"),
                        // BoolEntry "a", NumericEntry "z", because sorting applies only to the
                        // entries and the header is prepended afterwards.
                        when (it) {
                            is PreferenceEntryData.BoolEntry -> PreferenceEntryItem.BoolEntry(
                                it.name,
                                groupName,
                                it.stringValue
                            )
                            is PreferenceEntryData.StringEntry -> PreferenceEntryItem.StringEntry(
                                it.name,
                                groupName,
                                it.stringValue
                            )
                            is PreferenceEntryData.FloatEntry,
                            is PreferenceEntryData.IntEntry,
                            is PreferenceEntryData.LongEntry -> PreferenceEntryItem.NumericEntry(
                                it.name,
                                groupName,
                                it.stringValue
                            )
                        }
                    }.sortedBy { it.name }
        }
}

/**
 * Null when nothing is selected; otherwise CapturePreferencesUtils.toPath builds the path from the
 * selected item.
 */
val selectedPreferenceEntryPath =
    selectSelectedPreferenceEntry.createUnsafeSelector { it?.let { CapturePreferencesUtils.toPath(it) } }

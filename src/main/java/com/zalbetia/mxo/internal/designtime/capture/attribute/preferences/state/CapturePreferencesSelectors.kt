/*
 * Derives view data for the capture attribute preferences screen from the shared state. Every
 * selector starts from root, which reads the capture preferences slot, and later selectors chain
 * off earlier ones. The raw entries feed the grouped list items, and the selected entry feeds its
 * path. That path, together with the interaction id, decides whether submit is enabled.
 */
@file:JvmName("CapturePreferencesSelectors")

package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state

import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.PreferenceEntryItem
import com.zalbetia.mxo.internal.preferences.PreferenceEntryData
import com.zalbetia.mxo.internal.runtime.capture.attribute.entryPath
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

private val root =
    Selector<QuatatoState, CapturePreferencesState?> { state ->
        state?.capturePreferencesState
    }

/**
 * A missing slot and a null entry list both collapse to an empty list, so the grouping below never
 * handles null.
 */
private val selectCaptureAttributePreferencesEntries =
    root.createSafeSelector { it?.preferenceEntries ?: emptyList() }

val selectCaptureAttributePreferencesSelectedPreferenceEntry =
    root.createUnsafeSelector { it?.selectedPreferenceEntry }

val selectCaptureAttributePreferencesInteractionId =
    root.createUnsafeSelector { it?.interactionId }

/**
 * For entries x and y under belongsTo b and z under a, the result is Preference(a), z,
 * Preference(b), x, y. Groups are ordered by belongsTo, each with a header item first and then its
 * items ordered by name.
 */
val captureAttributePreferencesEntryItems =
    selectCaptureAttributePreferencesEntries.createSafeSelector { entries ->
        // group by belongs to, sorted by belongs to, then transform into PreferenceEntryItem
        // sort by name and add preference item with belongsTo as name before each group
        buildList<PreferenceEntryItem> {
            // groupBy keeps the order in which values are first seen, so toSortedMap is what
            // orders the groups by the natural order of belongsTo.
            entries
                .groupBy { it.belongsTo }
                .toSortedMap()
                .forEach { (belongsTo, preferenceEntryList) ->

                    val preferenceEntryItemList =
                        preferenceEntryList.map {
                            when (it) {
                                is PreferenceEntryData.BoolEntry -> {
                                    // Every item keeps the entry's name, its group and its
                                    // stringValue, and only the item type differs by entry kind.
                                    PreferenceEntryItem.BoolEntry(
                                        it.name,
                                        belongsTo,
                                        stringValue = it.stringValue,
                                    )
                                }
                                is PreferenceEntryData.FloatEntry,
                                is PreferenceEntryData.IntEntry,
                                is PreferenceEntryData.LongEntry,
                                -> {
                                    // numeric entries are combined into NumericEntry
                                    PreferenceEntryItem.NumericEntry(
                                        it.name,
                                        belongsTo,
                                        stringValue = it.stringValue,
                                    )
                                }

                                is PreferenceEntryData.StringEntry -> {
                                    PreferenceEntryItem.StringEntry(
                                        it.name,
                                        belongsTo,
                                        stringValue = it.stringValue,
                                    )
                                }
                            }
                        }

                    add(PreferenceEntryItem.Preference(name = belongsTo))
                    addAll(preferenceEntryItemList.sortedBy { it.name })
                }
        }
    }

/**
 * This is null when nothing is selected, and otherwise the path that entryPath builds from the
 * selected item's group and name.
 */
val captureAttributePreferencesSelectedPreferenceEntryPath =
    selectCaptureAttributePreferencesSelectedPreferenceEntry.createUnsafeSelector {
        it?.let {
            entryPath(it.belongsTo, it.name)
        }
    }

/**
 * This is true only when both the path and the interaction id are non-null and non-empty, so an id
 * of "" on its own keeps submit disabled.
 */
val captureAttributePreferencesEnableSubmit =
    captureAttributePreferencesSelectedPreferenceEntryPath.createSafeSelector(
        selectCaptureAttributePreferencesInteractionId,
    ) { entryPath, interactionId ->
        entryPath.isNullOrEmpty().not() && interactionId.isNullOrEmpty().not()
    }

/*
 * Models one stored preference as its name, its value kept as text, and the name of the store it
 * belongs to, with a nested Key that identifies an entry by the same name and owner pair.
 */
package com.quatato.android.infrastructure.sharedpreferences

import com.quatato.android.infrastructure.data.DataSource

/**
 * All five subclasses carry identical fields, so only the subclass itself records whether
 * stringValue holds a string, int, boolean, long or float, and a when over them can be exhaustive.
 */
sealed class PreferenceEntryData {
    abstract val name: String
    abstract val stringValue: String
    abstract val belongsTo: String

    /**
     * Key does not extend PreferenceEntryData; as a data class, two keys with equal name and
     * belongsTo are equal.
     */
    data class Key(val name: String, val belongsTo: String) : DataSource.Key

    data class StringEntry(
        override val name: String,
        override val stringValue: String,
        override val belongsTo: String
    ) : PreferenceEntryData()

    data class IntEntry(
        override val name: String,
        override val stringValue: String,
        override val belongsTo: String
    ) : PreferenceEntryData()

    data class BoolEntry(
        override val name: String,
        override val stringValue: String,
        override val belongsTo: String
    ) : PreferenceEntryData()

    data class LongEntry(
        override val name: String,
        override val stringValue: String,
        override val belongsTo: String
    ) : PreferenceEntryData()

    data class FloatEntry(
        override val name: String,
        override val stringValue: String,
        override val belongsTo: String
    ) : PreferenceEntryData()
}

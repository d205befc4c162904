package com.quatato.android.infrastructure.features.captures.preferences

/*
    A typed preference entry: each item holds its name, the preference it belongs to
    and its value as a string.
*/
internal sealed class PreferenceEntryItem {
    abstract val name: String
    abstract val belongsTo: String
    abstract val stringValue: String

    /**
     * A bare preference always belongs to "this" and uses its name as its value, so its path is
     * "/pref/this/<name>".
     */
    data class Preference(override val name: String) : PreferenceEntryItem() {
        override val belongsTo = "this"
        override val stringValue = name
    }

    /**
     * These three hold identical fields; only the subclass tells them apart.
     */
    data class StringEntry(
        override val name: String,
        override val belongsTo: String,
        override val stringValue: String
    ) : PreferenceEntryItem()

    data class NumericEntry(
        override val name: String,
        override val belongsTo: String,
        override val stringValue: String
    ) : PreferenceEntryItem()

    data class BoolEntry(
        override val name: String,
        override val belongsTo: String,
        override val stringValue: String
    ) : PreferenceEntryItem()

}

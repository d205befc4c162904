/*
 * Represents one stored preference value, with one subtype per primitive kind a preference can
 * hold. Each entry carries the key name, the value rendered as text, and the preference file it
 * came from in belongsTo. Key names an entry by the same name and file pair but is not itself an
 * entry.
 */
package com.zalbetia.mxo.internal.preferences

import com.zalbetia.mxo.internal.data.DataSourceKey

public sealed class PreferenceEntryData {

    public abstract val belongsTo: String
    public abstract val name: String
    /**
     * The value is produced with toString for non-string values, so Boolean true becomes "true"
     * and 3L becomes "3".
     */
    public abstract val stringValue: String

    public data class BoolEntry(
        override val name: String,
        override val stringValue: String,
        override val belongsTo: String
    ) : PreferenceEntryData()

    public data class FloatEntry(
        override val name: String,
        override val stringValue: String,
        override val belongsTo: String
    ) : PreferenceEntryData()

    public data class IntEntry(
        override val name: String,
        override val stringValue: String,
        override val belongsTo: String
    ) : PreferenceEntryData()

    public data class Key(
        val name: String,
        val belongsTo: String
    ) : DataSourceKey

    public data class LongEntry(
        override val name: String,
        override val stringValue: String,
        override val belongsTo: String
    ) : PreferenceEntryData()

    public data class StringEntry(
        override val name: String,
        override val stringValue: String,
        override val belongsTo: String
    ) : PreferenceEntryData()
}

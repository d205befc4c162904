/*
 * Models preference entries as entities: the string, numeric and bool kinds each carry a name, an
 * owner and a value held as text. Preference stands for a preference itself, owned by "this" and
 * valued by its own name. Every instance draws an id from IdGenerator.nextId() when it is built,
 * and that id prints as the bare number.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences

import com.zalbetia.mxo.internal.data.Entity
import com.zalbetia.mxo.internal.data.Value

sealed class PreferenceEntryItem : Entity {
    abstract val name: String

    abstract val stringValue: String

    abstract val belongsTo: String

    data class StringEntry(
        override val name: String,
        override val belongsTo: String,
        override val stringValue: String,
    ) : PreferenceEntryItem()

    data class NumericEntry(
        override val name: String,
        override val belongsTo: String,
        override val stringValue: String,
    ) : PreferenceEntryItem()

    data class BoolEntry(
        override val name: String,
        override val belongsTo: String,
        override val stringValue: String,
    ) : PreferenceEntryItem()

    data class Preference(
        override val name: String,
    ) : PreferenceEntryItem() {
        override val belongsTo: String = "this"
        override val stringValue: String = name
    }

    /**
     * Declared in the sealed base, outside each data class constructor, so it plays no part in
     * equals or hashCode; two entries with equal fields compare equal despite different ids, and
     * copy() draws a fresh id.
     */
    override val id: Value = Id(IdGenerator.nextId())

    @JvmInline
    private value class Id(val value: Long) : Value {
        override fun toString(): String = value.toString()
    }
}

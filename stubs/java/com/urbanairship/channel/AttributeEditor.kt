/* Stand-in for Airship's com.urbanairship.channel.AttributeEditor (Airship is not served by the registry): the edits are collected and, on apply(), written to the channel's local attributes; nothing is sent to Airship's servers. */
package com.urbanairship.channel

import java.util.Date

class AttributeEditor internal constructor(private val onApply: (Map<String, Any?>) -> Unit) {

    /** The pending edits by attribute name; a null value removes the attribute. */
    private val edits = linkedMapOf<String, Any?>()

    fun setAttribute(key: String, value: String): AttributeEditor = put(key, value)

    fun setAttribute(key: String, value: Int): AttributeEditor = put(key, value)

    fun setAttribute(key: String, value: Long): AttributeEditor = put(key, value)

    fun setAttribute(key: String, value: Float): AttributeEditor = put(key, value)

    fun setAttribute(key: String, value: Double): AttributeEditor = put(key, value)

    fun setAttribute(key: String, value: Date): AttributeEditor = put(key, value)

    fun removeAttribute(key: String): AttributeEditor = put(key, null)

    /** Hands the edits to the channel, in the order they were made. */
    fun apply() {
        val applied = LinkedHashMap(edits)
        edits.clear()
        onApply(applied)
    }

    private fun put(key: String, value: Any?): AttributeEditor {
        require(key.isNotBlank()) { "Attribute key must not be blank." }
        edits[key] = value
        return this
    }
}

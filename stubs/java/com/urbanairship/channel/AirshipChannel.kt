/* Stand-in for Airship's com.urbanairship.channel.AirshipChannel (Airship is not served by the registry): no channel is registered with Airship's servers, so the id stays null; tags and attributes are kept locally. */
package com.urbanairship.channel

class AirshipChannel internal constructor() {

    /** The channel id; null until the channel is created, which never happens here. */
    val id: String? = null

    private val tagSet = linkedSetOf<String>()

    val tags: Set<String>
        get() = synchronized(tagSet) { tagSet.toSet() }

    fun addTag(tag: String) = synchronized(tagSet) { tagSet.add(tag) }

    fun removeTag(tag: String) = synchronized(tagSet) { tagSet.remove(tag) }

    private val attributeMap = linkedMapOf<String, Any>()

    /** The channel's attributes as the editors last set them. */
    val attributes: Map<String, Any>
        get() = synchronized(attributeMap) { attributeMap.toMap() }

    /** An editor whose apply() sets or removes the channel's attributes. */
    fun editAttributes(): AttributeEditor = AttributeEditor { edits ->
        synchronized(attributeMap) {
            edits.forEach { (key, value) ->
                if (value == null) attributeMap.remove(key) else attributeMap[key] = value
            }
        }
    }
}

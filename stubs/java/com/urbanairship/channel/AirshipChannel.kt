/* Stand-in for Airship's com.urbanairship.channel.AirshipChannel (Airship is not served by the registry): no channel is registered with Airship's servers, so the id stays null; tags are kept locally. */
package com.urbanairship.channel

class AirshipChannel internal constructor() {

    /** The channel id; null until the channel is created, which never happens here. */
    val id: String? = null

    private val tagSet = linkedSetOf<String>()

    val tags: Set<String>
        get() = synchronized(tagSet) { tagSet.toSet() }

    fun addTag(tag: String) = synchronized(tagSet) { tagSet.add(tag) }

    fun removeTag(tag: String) = synchronized(tagSet) { tagSet.remove(tag) }
}

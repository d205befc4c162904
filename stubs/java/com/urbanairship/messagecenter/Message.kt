/* Stand-in for Airship's com.urbanairship.messagecenter.Message (Airship is not served by the registry): one inbox message held in memory. */
package com.urbanairship.messagecenter

import com.urbanairship.json.JsonMap

class Message(
    val id: String,
    val title: String,
    val bodyUrl: String,
    val sentDate: Long,
    val extras: Map<String, String?> = emptyMap(),
    val expirationDate: Long? = null,
    val rawMessageJson: JsonMap = JsonMap.EMPTY_MAP,
    val listIconUrl: String? = null,
) {
    @Volatile
    var isRead: Boolean = false
        internal set

    @Volatile
    var isDeleted: Boolean = false
        internal set

    val isExpired: Boolean
        get() = expirationDate != null && expirationDate < System.currentTimeMillis()
}

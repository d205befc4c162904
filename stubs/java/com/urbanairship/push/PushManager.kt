/* Stand-in for Airship's com.urbanairship.push.PushManager (Airship is not served by the registry): records the user's choice; no push token is ever fetched. */
package com.urbanairship.push

class PushManager internal constructor() {

    @Volatile
    var userNotificationsEnabled: Boolean = false

    val pushToken: String? = null

    val isPushAvailable: Boolean
        get() = false

    val isOptIn: Boolean
        get() = userNotificationsEnabled
}

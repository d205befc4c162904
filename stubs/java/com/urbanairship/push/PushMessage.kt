/* Stand-in for Airship's com.urbanairship.push.PushMessage (Airship is not served by the registry): a push's extras read from its bundle. */
package com.urbanairship.push

import android.os.Bundle

class PushMessage(private val extras: Bundle) {

    val alert: String?
        get() = extras.getString(EXTRA_ALERT)

    val title: String?
        get() = extras.getString(EXTRA_TITLE)

    val sendId: String?
        get() = extras.getString(EXTRA_SEND_ID)

    fun getExtra(key: String): String? = extras.getString(key)

    fun getExtra(key: String, defaultValue: String): String = extras.getString(key) ?: defaultValue

    fun getPushBundle(): Bundle = Bundle(extras)

    companion object {
        const val EXTRA_ALERT = "com.urbanairship.push.ALERT"
        const val EXTRA_TITLE = "com.urbanairship.title"
        const val EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID"

        @JvmStatic
        fun fromIntent(intent: android.content.Intent?): PushMessage? =
            intent?.extras?.let { PushMessage(it) }
    }
}

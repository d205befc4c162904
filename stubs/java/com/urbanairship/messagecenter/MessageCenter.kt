/* Stand-in for Airship's com.urbanairship.messagecenter.MessageCenter (Airship is not served by the registry): owns the in-memory inbox; showing the message centre only records the request. */
package com.urbanairship.messagecenter

class MessageCenter private constructor() {

    val inbox: Inbox = Inbox()

    /** The last message id asked to be shown (empty for the list), or null. */
    @Volatile
    var lastShowRequest: String? = null
        private set

    @JvmOverloads
    fun showMessageCenter(messageId: String? = null) {
        lastShowRequest = messageId ?: ""
    }

    companion object {
        private val instance by lazy { MessageCenter() }

        @JvmStatic
        fun shared(): MessageCenter = instance
    }
}

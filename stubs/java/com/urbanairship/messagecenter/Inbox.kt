/* Stand-in for Airship's com.urbanairship.messagecenter.Inbox (Airship is not served by the registry): keeps the messages in memory; a fetch reaches no server and leaves them as they are. */
package com.urbanairship.messagecenter

import java.util.concurrent.CopyOnWriteArrayList

class Inbox internal constructor() {

    fun interface Listener {
        fun onInboxUpdated()
    }

    private val store = LinkedHashMap<String, Message>()

    val listeners: MutableList<Listener> = CopyOnWriteArrayList()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** Messages not deleted or expired, newest first. */
    val messages: List<Message>
        get() = synchronized(store) {
            store.values.filter { !it.isDeleted && !it.isExpired }.sortedByDescending { it.sentDate }
        }

    val unreadMessages: List<Message>
        get() = messages.filter { !it.isRead }

    val readMessages: List<Message>
        get() = messages.filter { it.isRead }

    val unreadCount: Int
        get() = unreadMessages.size

    val count: Int
        get() = messages.size

    fun getMessage(id: String?): Message? = synchronized(store) { store[id]?.takeUnless { it.isDeleted } }

    /** Adds or replaces messages, as a fetch from the server would. */
    fun addMessages(newMessages: Collection<Message>) {
        synchronized(store) { newMessages.forEach { store[it.id] = it } }
        notifyListeners()
    }

    /** Completes at once: there is no server to fetch from. Listeners hear of the fetched inbox. */
    fun fetchMessages(callback: ((Boolean) -> Unit)? = null) {
        notifyListeners()
        callback?.invoke(true)
    }

    fun markMessagesRead(messageIds: Set<String>) {
        synchronized(store) { messageIds.forEach { store[it]?.isRead = true } }
        notifyListeners()
    }

    fun markMessagesUnread(messageIds: Set<String>) {
        synchronized(store) { messageIds.forEach { store[it]?.isRead = false } }
        notifyListeners()
    }

    fun deleteMessages(messageIds: Set<String>) {
        synchronized(store) { messageIds.forEach { store[it]?.isDeleted = true } }
        notifyListeners()
    }

    private fun notifyListeners() {
        listeners.forEach { it.onInboxUpdated() }
    }
}

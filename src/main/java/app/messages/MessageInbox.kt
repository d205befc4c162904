/*
 * Reads the Airship message center inbox: maps its current messages to MessageItem rows, reports
 * unread state and triggers a fetch. loadMessages doesn't fetch, so it returns only what the inbox
 * already holds until fetchMessages runs.
 */
package app.messages

import app.message2.MessageItem
import com.urbanairship.Airship

class MessageInbox {

    /**
     * Every item starts unselected, and isNew is the inverse of the message's read flag.
     */
    suspend fun loadMessages(selectable: Boolean): List<MessageItem> {
        return Airship.messageCenter.inbox.messages
            .map { message ->
                MessageItem(
                    id = message.id,
                    title = message.title,
                    date = message.sentDate,
                    isNew = !message.isRead,
                    thumbnail = message.listIconUrl,
                    selected = false,
                    selectable = selectable,
                )
            }
    }

    /** Whether the inbox holds a message the user hasn't read yet. */
    fun hasUnreadMessages(): Boolean = Airship.messageCenter.inbox.unreadCount > 0

    suspend fun fetchMessages() =
        Airship.messageCenter.inbox.fetchMessages()
}

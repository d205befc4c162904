/*
 * One message row; only selected is mutable, so selection can toggle.
 */
package app.message2

data class MessageItem(
    val id: String,
    val title: String,
    val date: Long,
    val isNew: Boolean,
    val thumbnail: String?,
    var selected: Boolean,
    val selectable: Boolean
)

/*
 * Drives an inbox list screen. refresh loads messages on the supplied scope, sets the loading,
 * empty and has-items flags, and hands the list to the adapter while keeping rows that were
 * already selected. The expanded flag is passed to every repository load. expand and collapse
 * switch that flag, reload the list and swap the toggle icon between a close and a back-arrow
 * drawable. refreshAirship raises the refreshing flag and asks the Airship message center inbox to
 * fetch.
 */
package app.inbox

import airship.widget.AirshipWidget
import android.content.Context
import com.urbanairship.messagecenter.MessageCenter
import app.message2.MessageItem
import app.messages.MessageInbox
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.bravara.ev.R
import com.urbanairship.Airship
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InboxViewModel(
    private val appContext: Context,
    val repository: MessageInbox,
    val tracker: () -> Unit,
    onMessageClick: (MessageItem) -> Unit,
    val settings: () -> Unit,
    val viewModelScope: CoroutineScope
) : AirshipWidget(appContext, repository, viewModelScope) {

    /**
     * refresh reads this adapter's current list to find which message ids were selected before the
     * reload.
     */
    @JvmField val adapter = MessageListAdapter(onMessageClick)

    @JvmField val isLoading = ObservableBoolean(true)
    @JvmField val isRefreshing = ObservableBoolean(false)
    @JvmField val isEmpty = ObservableBoolean(false)
    @JvmField val hasItems = ObservableBoolean(false)
    @JvmField val isExpanded = ObservableBoolean(false)
    /**
     * Starts with the close icon to match isExpanded, which starts false.
     */
    @JvmField val toggleIcon = ObservableField<Drawable?>(appContext.getDrawable(R.drawable.ic24_close))

    override fun refresh() {
        viewModelScope.launch {
            // Both progress flags are cleared as soon as the coroutine starts, before the
            // repository load returns.
            isRefreshing.set(false)
            isLoading.set(false)

            val messages = repository.loadMessages(isExpanded.get())

            // Both flags start false, so neither is true until the first refresh has loaded.
            isEmpty.set(messages.isEmpty())
            hasItems.set(messages.isNotEmpty())

            // Keep the selection of messages that are already shown
            val newMessages = messages.mapTo(ArrayList<MessageItem>(messages.size)) { newMessage ->
                val oldMessage = adapter.currentList.find { it.id == newMessage.id }
                // Example: if id 7 is selected in the shown list, the fresh copy of id 7 is
                // rebuilt with true as its sixth constructor argument. Every other value comes
                // from the new message. Ids not found in the shown list keep the repository's item
                // unchanged.
                return@mapTo if (oldMessage?.selected == true) {
                    MessageItem(
                        newMessage.id,
                        newMessage.title,
                        newMessage.date,
                        newMessage.isNew,
                        newMessage.thumbnail,
                        true,
                        newMessage.selectable
                    )
                } else {
                    newMessage
                }
            }

            // The prepared list is passed in, so updateList does not load from the repository a
            // second time.
            updateList(isExpanded.get(), newMessages)
        }
    }

    /**
     * Unlike expand, this launches its own coroutine, so callers need not be suspending.
     */
    fun collapse() {
        viewModelScope.launch {
            isExpanded.set(false)
            // A null list makes updateList load from the repository with forceRefresh false.
            updateList(false, null)
            toggleIcon.set(appContext.getDrawable(R.drawable.ic24_close))
        }
    }

    suspend fun expand() {
        isExpanded.set(true)
        updateList(true, null)
        toggleIcon.set(appContext.getDrawable(R.drawable.ic24_arrow_left))
    }

    suspend fun refreshAirship() {
        // Set before the inbox fetch starts; refresh clears it once the inbox reports the update.
        isRefreshing.set(true)
        MessageCenter.shared().inbox.fetchMessages()
    }

    suspend fun updateList(forceRefresh: Boolean, list: ArrayList<MessageItem>?) {
        // forceRefresh is used only when list is null.
        adapter.submitList(list ?: repository.loadMessages(forceRefresh))
        // This redraws every row even when submitList finds no difference.
        adapter.notifyDataSetChanged()
    }
}

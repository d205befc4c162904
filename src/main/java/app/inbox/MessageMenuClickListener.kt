/*
 * Handles the inbox options popup. Select all and unselect all set the selected flag on every
 * loaded message and redraw all rows. Mark as read and delete collect the ids of the selected
 * messages and apply the change through the shared inbox. They then log a "news" analytics event
 * and collapse the view model. These four items return true so the click counts as consumed, and
 * any other item returns false.
 */
package app.inbox

import android.os.Bundle
import android.view.MenuItem
import android.widget.PopupMenu
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import com.urbanairship.messagecenter.MessageCenter
import com.bravara.ev.R
import com.urbanairship.Airship

class MessageMenuClickListener(val fragment: MessageCenterFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.select_all -> {
                fragment.airshipMessageCenterViewModel.adapter.apply {
                    currentList.forEach { it.selected = true }
                    // The flags are changed on the items in place, so the adapter gets no new list
                    // to diff. The explicit range change forces every row to rebind and build a
                    // new MessageListItem.
                    notifyItemRangeChanged(0, currentList.size)
                }

                true
            }
            R.id.unselect_all -> {
                fragment.airshipMessageCenterViewModel.adapter.apply {
                    currentList.forEach { it.selected = false }
                    notifyItemRangeChanged(0, currentList.size)
                }

                true
            }
            R.id.mark_as_read -> {
                fragment.airshipMessageCenterViewModel.run {
                    // toSet drops duplicate ids. With nothing selected, an empty set is still
                    // passed to the inbox.
                    val ids = adapter.currentList
                        .filter { v -> v.selected }
                        .map { it.id }
                        .toSet()
                    MessageCenter.shared().inbox.markMessagesRead(ids)

                    val params = Bundle()
                    params.putString("news_action", "mark as read")
                    val provider = AnalyticsProvider.FIREBASE
                    provider.service.logEvent(params, "news")
                    Tracking.recordEvent("news", provider, params)

                    collapse()
                }

                true
            }
            R.id.delete -> {
                fragment.airshipMessageCenterViewModel.run {
                    val ids = adapter.currentList
                        .filter { v -> v.selected }
                        .map { it.id }
                        .toSet()
                    MessageCenter.shared().inbox.deleteMessages(ids)

                    val params = Bundle()
                    params.putString("news_action", "delete")
                    val provider = AnalyticsProvider.FIREBASE
                    provider.service.logEvent(params, "news")
                    Tracking.recordEvent("news", provider, params)

                    collapse()
                }

                true
            }
            else -> false
        }
    }
}

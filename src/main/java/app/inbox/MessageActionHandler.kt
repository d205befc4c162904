/*
 * Turns a swipe on a list row into an inbox change. Action 0 deletes the message at the given
 * adapter position, and any other value marks it read. Either way it calls the shared message
 * centre inbox, then logs a "news" event naming the action to the Firebase provider and to
 * Tracking.
 */
package app.inbox

import android.os.Bundle
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.Airship

class MessageActionHandler(val fragment: MessageCenterFragment, val action: Int) :
    Function1<Int, Unit> {

    override fun invoke(position: Int) {

        when (action) {
            0 -> {
                // The position must still index the adapter's currentList. The message id is read
                // from there through the fragment's view model.
                val ids = setOf(fragment.airshipMessageCenterViewModel.adapter.currentList[position].id)
                MessageCenter.shared().inbox.deleteMessages(ids)

                val params = Bundle()
                params.putString("news_action", "delete")
                val provider = AnalyticsProvider.FIREBASE
                provider.service.logEvent(params, "news")
                Tracking.recordEvent("news", provider, params)
            }
            else -> {
                val ids = setOf(fragment.airshipMessageCenterViewModel.adapter.currentList[position].id)
                MessageCenter.shared().inbox.markMessagesRead(ids)

                val params = Bundle()
                params.putString("news_action", "mark as read")
                val provider = AnalyticsProvider.FIREBASE
                provider.service.logEvent(params, "news")
                Tracking.recordEvent("news", provider, params)
            }

        }
    }
}

package airship.widget

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.base.ContextHolder
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.MessageCenter
import app.messages.MessageInbox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class AirshipWidget(
    context: Context,
    val airshipRepository: MessageInbox,
    val scope: CoroutineScope,
) : ContextHolder<Context>(context)
{
    /**
     * Any change to the unread count triggers refresh, whatever the new count is.
     */
    val listener = object: Inbox.Listener {
        override fun onInboxUpdated() {
            refresh()
        }
    }

    val toggleState = ObservableBoolean(false)
    val pendingAction = ObservableField<String>()

    init {
        MessageCenter.shared().inbox.addListener(listener)
        scope.coroutineContext[Job]?.invokeOnCompletion {
            MessageCenter.shared().inbox.removeListener(listener)
        }

        // The first refresh is launched in the scope instead of being called directly, posted to
        // the main thread so it runs once the subclass's own fields are set.
        scope.launch(Dispatchers.Main) {
            refresh()
        }
    }

    /**
     * Does nothing by default. Subclasses override this to reload their state.
     */
    open fun refresh() = Unit
}

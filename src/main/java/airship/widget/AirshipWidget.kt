package airship.widget

import android.content.Context
import airship.state.StringObservable
import airship.state.ToggleState
import app.base.ContextHolder
import app.chargingstation.ui.getAirshipComponent
import app.messages.MessageInbox
import com.urbanairship.Airship
import kotlinx.coroutines.CoroutineScope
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
    val listener = object: MessageCenter.Listener {
        override fun onUnReadCountChanged(unReadCount: Int) {
            refresh()
        }
    }

    val toggleState = ToggleState(false)
    val pendingAction = StringObservable()

    init {
        Airship.getAirshipComponent().inbox.listeners.add(listener)

        // The first refresh is launched in the scope instead of being called directly.
        scope.launch {
            refresh()
        }
    }

    /**
     * Does nothing by default. Subclasses override this to reload their state.
     */
    open fun refresh() = Unit
}

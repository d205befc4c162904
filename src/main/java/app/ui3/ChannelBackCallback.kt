/*
 * Turns back-gesture callbacks into a Flow handled by a coroutine. A() cancels any earlier gesture
 * and, when super.w() is true, opens a fresh buffered channel and launches backEventHandler on its
 * flow. z() forwards each event, y() closes the channel so the handler's flow completes, and x()
 * cancels both the channel and the job.
 */
package app.ui3

import androidx.appcompat.view.menu.d_2
import app.activity.BackEventCompat
import app.activity.BackPressedCallback
import app.navigation2.BackCallbackHandler
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class ChannelBackCallback(
    val scope: CoroutineScope,
    handlerInfo: PredictiveBackHandlerInfo,
) : d_2(handlerInfo) {
    var channel: Channel<BackEventCompat>? = null
    var job: Job? = null
    /**
     * True only while a channel opened by A() is still collecting.
     */
    var launching = false
    var backEventHandler: suspend (Flow<BackEventCompat>) -> Unit = {}

    override fun y() {
        // A leftover channel not opened by A() is cancelled first. The handler is then given a new
        // channel that is closed at once, so it receives an empty flow that completes normally.
        if (channel != null && !launching) {
            x()
        }
        if (channel == null) {
            launching = false
            channel = Channel(capacity = Channel.BUFFERED, onBufferOverflow = BufferOverflow.SUSPEND)
            job = scope.launch { channel?.let { backEventHandler(it.consumeAsFlow()) } }
        }
        // Closing rather than cancelling lets the handler drain any buffered events before its
        // flow ends.
        channel?.close()
        launching = false
    }

    override fun x() {
        channel?.cancel(CancellationException("onBack cancelled"))
        job?.cancel()
        channel = null
        job = null
        launching = false
    }

    override fun A() {
        x()
        if (super.w()) {
            launching = true
            channel = Channel(capacity = Channel.BUFFERED, onBufferOverflow = BufferOverflow.SUSPEND)
            job = scope.launch { channel?.let { backEventHandler(it.consumeAsFlow()) } }
        }
    }

    override fun z(backEvent: BackEventCompat) {
        // Without a channel, the event is dropped. trySend never suspends, so an event that finds
        // the buffer full is lost as well.
        channel?.trySend(backEvent)
    }

    fun updateEnabled(value: Boolean) {
        // Drop a finished gesture job once the callback gets disabled
        if (!value && super.w() && job?.isActive == false) {
            x()
        }
        (a_3 as BackPressedCallback).setEnabled(value)
        (b as BackCallbackHandler).onEnabledChanged(value)
    }
}

/*
 * Runs as a suspend function over a scope and routes page events from a ChannelView to a
 * PageSelectCollector bound to the handler, with variant choosing the source.
 */
package app.flow8

import app.flows.changeEvents
import app.ui.CallbackFlowBlock
import app.views.ChannelView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow

class ChannelObserver(
        private val source: ChannelView,
        private val handler: ChannelHandler,
        private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 uses a conflated callback flow, so a slow collector sees only the newest
        // value; every other variant merges the view's channel with its change events.
        when (variant) {
            0 -> {
                callbackFlow(CallbackFlowBlock(source, null, 27))
                        .conflate()
                        .collect(PageSelectCollector(handler, 0))
            }
            else -> {
                merge(source.channel.receiveAsFlow(), changeEvents(source))
                        .collect(PageSelectCollector(handler, 1))
            }
        }
    }
}

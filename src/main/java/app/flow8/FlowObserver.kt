/*
 * Collects one of several streams tied to an ObservableView or a ViewController, chosen by
 * variant, and hands each value to a collector bound to the controller or view.
 */
package app.flow8

import app.flows.ListenerFlowProducer
import app.ui.MultiCaseFlowCollector
import app.util.MappedFlow
import app.views.ObservableView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

class FlowObserver(
        private val model: ObservableView,
        private val store: ViewController,
        private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Swaps the argument order and fixes variant 3, which falls through to the else branch of
     * invoke.
     */
    constructor(store: ViewController, model: ObservableView) : this(model, store, 3)

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            // Variants 0 and 2 differ only in the numbers given to the producer and the collector;
            // conflate keeps only the newest pending value.
            0 -> {
                callbackFlow(ListenerFlowProducer(model, null, 1))
                        .conflate()
                        .collect(ViewControllerCollector(store, 2))
            }
            2 -> {
                callbackFlow(ListenerFlowProducer(model, null, 0))
                        .conflate()
                        .collect(ViewControllerCollector(store, 4))
            }
            1 -> {
                // Shared flow never completes
                model.events.collect(ViewControllerCollector(store, 3))
            }
            else -> {
                // Maps the controller's state flow and drops consecutive equal results, so the
                // collector runs only when the mapped value changes.
                MappedFlow(store.stateHolder.stateFlow, store, 13)
                        .distinctUntilChanged()
                        .collect(MultiCaseFlowCollector(28, model, store))
            }
        }
    }
}

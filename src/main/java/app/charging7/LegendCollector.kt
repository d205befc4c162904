/*
 * Runs as a two-argument suspend lambda that keeps a LegendViewModel subscribed to one flow until
 * that flow ends. Kind 0 collects settingsRepository.dataSource.updates into a ModelFlowCollector,
 * and any other kind collects the preferences store's "k_preferred_information" observation into a
 * ModelValueCollector. invoke builds a fresh instance through create and starts it with
 * invokeSuspend. label records whether collection has started, so a later resume skips straight to
 * the end. The result is COROUTINE_SUSPENDED while collecting and Unit once the flow completes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.charging7

import collectors.ModelFlowCollector
import com.bravara.lib.mobile_ui.sellator.bottomsheet.legend.LegendViewModel
import handlers.ModelValueCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LegendCollector(
    val model: LegendViewModel,
    continuation: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Resume state: 0 before the collect starts and 1 after it has started. Any other value makes
     * invokeSuspend throw IllegalStateException.
     */
    var label: Int = 0

    /**
     * value is ignored. The new instance copies model and kind and is bound to completion, so
     * every launch gets its own label starting at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (this.kind) {
            0 -> LegendCollector(this.model, completion as Continuation<Any?>, 0)
            else -> LegendCollector(this.model, completion as Continuation<Any?>, 1)
        }

    /**
     * Both branches do the same thing: create a new instance for p2 and run its first step with a
     * successful Unit result.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        val kind = this.kind
        return when (kind) {
            0 -> (create(p1, p2) as LegendCollector).invokeSuspend(Result.success(Unit))
            else -> (create(p1, p2) as LegendCollector).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val current = this.label
                // A resume with label 1 means the collect suspended earlier and has now finished.
                // getOrThrow rethrows any failure from it, and otherwise control falls through to
                // return Unit.
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    // On the first step the incoming result is checked too, so an instance started
                    // with a failure throws before subscribing.
                    result.getOrThrow()
                    val viewModel = this.model
                    val flow: Flow<*> = viewModel.settingsRepository.dataSource.updates
                    val collector = ModelFlowCollector(viewModel, 6)
                    // label is set before starting the collect so that, if it suspends, the later
                    // resume takes the label-1 path instead of subscribing again.
                    this.label = 1
                    // Runs the collect with this instance as its completion. If it suspends, the
                    // marker goes up to the caller. If it finishes at once, control reaches return
                    // Unit directly.
                    if ((suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                val suspended = COROUTINE_SUSPENDED
                val current = this.label
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val viewModel = this.model
                    // Observes the key with null as the second argument. The selector 28 picks
                    // which value handling ModelValueCollector applies to the model.
                    val flow: Flow<*> = viewModel.preferences.store.observe("k_preferred_information", null)
                    val collector = ModelValueCollector(viewModel, 28)
                    this.label = 1
                    if ((suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}

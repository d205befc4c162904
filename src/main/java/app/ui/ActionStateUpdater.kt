/*
 * Implements a one-argument function whose behaviour is fixed by an integer mode chosen at
 * construction. Modes 0 and 1 draw a rectangle into the DrawScope argument, using an alpha value
 * read from the target. Mode 2 and every other mode take a TriggerState argument, may advance it,
 * and return that same state object. The secondary constructor always selects mode 3, which falls
 * into the else branch. The drawing modes return NoResult.INSTANCE after drawing.
 */
package app.ui

import automation.RetryDecision
import automation.TriggerState
import automation.TriggerStatus
import app.core.NoResult
import app.coroutines2.ValueHolder
import app.drawing.DrawScope
import app.functions.Function0
import app.math.RangeUtils
import app.workflow.WorkflowStep

/** Applies one of several drawing or trigger-state updates, selected by [mode]. */
internal class ActionStateUpdater(
    private val target: Any?,
    private val mode: Int,
    private val lastError: Long
) : Function1<Any?, Any?> {

    /**
     * Any mode other than 0, 1 or 2 reaches the else branch, so mode 3 pairs a WorkflowStep target
     * with the step-trigger logic.
     */
    constructor(step: WorkflowStep, lastError: Long) : this(step, 3, lastError)

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val holder = target as ValueHolder<*>
                val drawScope = p1 as DrawScope
                // The holder's value is clamped to 0..1 before drawing, so a stored 1.4 draws at
                // alpha 1.0 and -0.2 draws at 0.0.
                val alpha = RangeUtils.clamp((holder.value as Number).toFloat(), 0.0f, 1.0f)
                drawScope.drawRect(lastError, alpha = alpha)
            }
            1 -> {
                val provider = target as Function0<*>
                val drawScope = p1 as DrawScope
                // The provider is invoked again on every call, and its result is passed to
                // drawRect without clamping.
                val alpha = (provider.invoke() as Number).toFloat()
                drawScope.drawRect(lastError, alpha = alpha)
            }
            2 -> {
                val decision = target as RetryDecision
                return with(p1 as TriggerState) {
                    val retry = decision == RetryDecision.RETRY
                    // Only an executing trigger is changed. A decision other than RETRY completes
                    // it. RETRY re-triggers it when it is neither busy nor due at lastError, and
                    // cancels it otherwise.
                    if (hasStatusIn(com.bumptech.glide.d_2.E(TriggerStatus.EXECUTING))) {
                        if (!retry) {
                            complete(lastError)
                        } else if (!isBusy() && !isDue(lastError)) {
                            // Clearing pending before the transition means the re-triggered state
                            // starts with no pending value.
                            pending = null
                            transition(TriggerStatus.TRIGGERED, lastError)
                        } else {
                            cancel(lastError)
                        }
                    }
                    this
                }
            }
            else -> {
                val step = target as WorkflowStep
                return with(p1 as TriggerState) {
                    val triggerSource = step.source
                    // Only an IDLE trigger is started; in any other status the state is returned
                    // unchanged.
                    if (status == TriggerStatus.IDLE) {
                        if (!isBusy() && !isDue(lastError)) {
                            pending = null
                            // The step's source becomes the slot and a new trigger id is assigned
                            // before the transition to TRIGGERED.
                            slot = triggerSource
                            triggerId = com.google.android.gms.internal.icing.a_2.j("toString(...)")
                            transition(TriggerStatus.TRIGGERED, lastError)
                        } else {
                            cancel(lastError)
                        }
                    }
                    this
                }
            }
        }
        // Reached only by modes 0 and 1, because both trigger branches return early.
        return NoResult.INSTANCE
    }
}

/*
 * Runs one of three suspend jobs, chosen by the mode each constructor sets. Mode 0 applies a
 * positive progress to a transition state, or, at exactly zero, hands a t0_2 built from the state,
 * entry and transition to n0_2.a. Mode 1 repeats a suspending call carrying c0_2 until its scope
 * is no longer active. Mode 2 drives an animatable toward a target with the given spec.
 */
package app.navigation.compose

import app.dispatch3.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.support2.n0_2
import app.support2.r1_2
import app.support2.t0_2
import app.support2.z0_2
import app.slider.c0_2
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class TransitionAnimationLambda private constructor(
    private val mode: Int,
    private val fraction: Float,
    private val transitionState: z0_2<NavBackStackEntry>?,
    private val entry: NavBackStackEntry?,
    private val transition: r1_2<*>?,
    private val animatableHolder: c4.a_2?,
    private val animationSpec: r1.i_2<Float>?,
) : suspend (CoroutineScope) -> Unit {

    constructor(progress: Float, transitionState: z0_2<NavBackStackEntry>, entry: NavBackStackEntry) :
        this(0, progress, transitionState, entry, null, null, null)

    /**
     * Builds mode 2, and the target is kept in the fraction field.
     */
    constructor(animatableHolder: c4.a_2, target: Float, animationSpec: r1.i_2<Float>) :
        this(2, target, null, null, null, animatableHolder, animationSpec)

    constructor(transition: r1_2<*>) :
        this(1, 0f, null, null, transition, null, null)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val transitionState = transitionState!!
                val progress = fraction
                // Negative progress matches neither branch and does nothing.
                if (progress > 0f) {
                    transitionState.H(progress, transitionState.c.value)
                }
                if (progress == 0f) {
                    val entry = entry!!
                    val transition = transitionState.f
                    // The hand-off is skipped when f is null or when both d and c already equal
                    // entry.
                    if (transition != null &&
                        !(transitionState.d.value == entry && transitionState.c.value == entry)
                    ) {
                        n0_2.a(transitionState.t, t0_2(transitionState, entry, transition, null))
                    }
                }
            }
            1 -> {
                // The scale is read once, so every call in the loop uses the value from the start.
                val durationScale = r1.c_2.p(scope.coroutineContext)
                // advances the transition once per frame while the scope is active
                while (scope.isActive) {
                    d3.t_2.o(coroutineContext).a(c0_2(transition!!, durationScale, 2))
                }
            }
            else -> {
                val animatable = animatableHolder!!.c as r1.b_2<Float, *>
                // If r1.b_2.d returns a result instead of the suspension marker, the call
                // completes at once without suspending.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    r1.b_2.d(animatable, fraction, animationSpec!!, continuation, 12)
                }
            }
        }
    }
}

/*
 * Runs one suspending step on node, chosen by which. Values 0 and 1 each build a target value and
 * a spec from node fields, then suspend in r1.b_2.d until it resumes. Any other value delegates to
 * S0. For 0 and 1, j0 chooses between a spec looked up from node and r1.c_2.s().
 */
package app.ui

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class SuspendAction(val node: a3.f6_2, val which: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (which) {
            0 -> animateColor()
            1 -> animateSize()
            // The node's suspending helpers are compiled static methods that take the continuation explicitly.
            else -> suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> a3.f6_2.S0(node, continuation) }
        }
    }

    private suspend fun animateColor() {
        // Returns without suspending when r0 is null.
        val animatable = node.r0 ?: return
        var colors = node.q0
        // A missing q0 is rebuilt from two node lookups on every call and is not stored back.
        if (colors == null) {
            colors = a3.ad_2.c(
                s4.l_2.h(node, a3.z1_2.a) as a3.x1_2,
                s4.l_2.h(node, t2.a1_2.a) as t2.z0_2,
            )
        }
        val value = z3.s_2(colors.c(node.j0, node.k0, node.o0))
        val spec = if (node.j0) {
            a3.m9_2.x(s4.l_2.h(node, a3.l6.a_3) as a3.z7_2, c3.x_2.FastEffects)
        } else {
            r1.c_2.s()
        }
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            r1.b_2.d(animatable, value, spec, continuation, 12)
        }
    }

    private suspend fun animateSize() {
        val anim = node.t0
        // m0 is used only when both o0 and j0 are true; for example, o0 true with j0 false gives
        // n0.
        val target = if (node.o0 && node.j0) node.m0 else node.n0
        val value = q5.f_2(target)
        val spec = if (node.j0) {
            a3.m9_2.x(s4.l_2.h(node, a3.l6.a_3) as a3.z7_2, c3.x_2.FastSpatial)
        } else {
            r1.c_2.s()
        }
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            r1.b_2.d(anim, value, spec, continuation, 12)
        }
    }
}

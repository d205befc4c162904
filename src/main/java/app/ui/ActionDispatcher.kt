/*
 * Runs one of eight callback bodies chosen by the integer kind, each casting the captured payload
 * and the two call arguments to the types that body expects before handing off to a single helper.
 * Kinds 2, 3, 5 and the default pass the payload, the flag and the first argument as a composer to
 * a helper; kind 4 builds a layout node inline; kind 6 passes its call arguments to a context
 * helper. A kind paired with the wrong payload type fails with a ClassCastException at the first
 * cast.
 */
package app.ui

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineContextKt

/**
 * Two-argument callback over a captured payload and flag; [kind] selects the body.
 */
class ActionDispatcher(
    val payload: Any?,
    val flag: Boolean,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The extra Int is discarded; this constructor and the next only reorder their arguments into
     * the primary constructor.
     */
    constructor(payload: Any?, flag: Boolean, ignored: Int, kind: Int) : this(payload, flag, kind)

    constructor(flag: Boolean, payload: Any?, ignored: Int, kind: Int) : this(payload, flag, kind)

    /**
     * Returns a Pair for kind 1, the helper's result for kind 6, and Unit for every other kind.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val colors = payload as a3.na_2
                val drawScope = arg1 as b4.d_2
                val center = arg2 as y3.a_2
                val color = colors.a(flag, true)
                val size = a3.va_2.b
                // The radius argument is half of drawScope.a0(size), so a value of 20f gives 10f.
                b4.d_2.i(drawScope, color, drawScope.a0(size) / 2.0f, center.a, null, 120)
                return Unit
            }
            1 -> {
                val holder = payload as a3.rc_2
                val layout = arg1 as q5.l_2
                val anchors = v1.h_2.a(a3.ab_2(layout, flag, 1))
                val value = holder.a.f.value as a3.sc
                // The value is read from the holder's state at call time, so each call pairs
                // freshly built anchors with a current snapshot.
                return Pair(anchors, value)
            }
            2 -> {
                val content = payload as Function2<*, *, *>
                val composer = arg1 as d3.n_2
                j0.e_2.j(flag, content, composer, d3.t_2.D(1))
                return Unit
            }
            3 -> {
                val handler = payload as t2.s0_2
                val composer = arg1 as d3.n_2
                i2.s0_2.i(handler, flag, composer, d3.t_2.D(1))
                return Unit
            }
            4 -> {
                val content = payload as l3.d_2
                val composer = arg1 as d3.n_2
                val changed = arg2 as Int
                val composerImpl = composer as d3.s_2
                // If the low two bits of changed are exactly 2, the second argument is false
                // (changed = 2), else true (changed = 3); a false result skips the body and calls
                // R() instead.
                if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = z1.w_2.a(z1.k_2.c, s3.c_2.v, composerImpl, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifier = s3.a_2.c(composerImpl, s3.o_2.a)
                    val factory = s4.g_2.b
                    // c0() is paired with p(true) after the children; the node setters and content
                    // call must stay between them.
                    composerImpl.c0()
                    // Creates the layout node on first composition, reuses it otherwise.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.m0()
                    }
                    // The measure policy, local map, key hash and modifier are written to the node
                    // in this order before any child content runs.
                    d3.t_2.z(composerImpl, measurePolicy, s4.g_2.f)
                    d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                    d3.t_2.p(composerImpl, compositeKeyHash, s4.g_2.g)
                    d3.t_2.v(composerImpl, s4.g_2.h)
                    d3.t_2.z(composerImpl, modifier, s4.g_2.d)
                    content.invoke(composerImpl, 0)
                    jr.j.d(flag, composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            5 -> {
                val text = payload as String
                val composer = arg1 as d3.n_2
                // Unlike the other composer kinds, this one passes 7 rather than 1 to D.
                ou.a_2.r(flag, text, composer, d3.t_2.D(7))
                return Unit
            }
            // The argument pair matches the shape of the operation that CoroutineContext.fold
            // takes: an accumulated context and one element.
            6 -> return CoroutineContextKt.a(
                payload as Ref.ObjectRef<*>,
                flag,
                arg1 as CoroutineContext,
                arg2 as CoroutineContext.Element,
            )
            else -> {
                // Every kind outside 0 to 6, including negative ones, lands here.
                val item = payload as bl.h_2
                val composer = arg1 as d3.n_2
                p30.n_2.f(item, flag, composer, d3.t_2.D(1))
                return Unit
            }
        }
    }
}

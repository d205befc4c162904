/*
 * Runs a stored no-argument callback when invoked with one argument, choosing the branch by the
 * fixed kind. Each branch first casts the argument to the type that kind expects, so a wrong type
 * throws ClassCastException. Most kinds discard the callback's result and return Unit. Kinds 0 and
 * 4 feed the result into the argument instead, kinds 5, 18 and 21 return it, and kinds above 25
 * return true.
 */
package app.ui

import android.view.View
import com.google.android.gms.maps.model.Marker

/**
 * callback is run by every kind except 25, which runs it only for a matching key; kinds 12 and 13
 * are the only ones that accept a null callback.
 */
class CallbackLambda2(
    @JvmField val kind: Int,
    @JvmField val callback: (() -> Any?)?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {

        // The !! means a null callback throws NullPointerException in any kind that reaches this
        // helper.
        fun call(): Any? {
            return callback!!.invoke()
        }

        when (kind) {
            0 -> {
                // The callback must return a Number; its float value goes to the cast argument and
                // is not returned.
                val draw = p1 as z3.l0_2
                draw.c((call() as Number).toFloat())
            }
            1 -> {
                val error = p1 as Throwable?
                call()
            }
            2 -> {
                val offset = p1 as y3.a_2?
                call()
            }
            3 -> {
                val pointer = p1 as y3.a_2?
                call()
            }
            4 -> {
                val drawState = p1 as a5.b0_2
                val val1 = call()
                // A NaN progress is reported as zero
                val current = (if ((val1 as Number).toFloat().isNaN()) null else val1) as Float?
                val value = current ?: 0.0f
                // The value is paired with the range 0f..1f before it is applied to drawState; for
                // example, a result of 0.4 passes through as 0.4f.
                drawState.a(a5.w_2.c, a5.i_2(value, 0.0f..1.0f, 0))
            }
            5 -> {
                val value = p1 as Float
                // The Float argument is ignored and the callback's value is returned as a Float.
                return (call() as Number).toFloat()
            }
            6 -> {
                val s = p1 as String?
                call()
            }
            7 -> {
                val event = p1 as Boolean
                call()
            }
            8 -> {
                val event = p1 as f.a_2
                call()
            }
            9 -> {
                val event = p1 as Boolean
                call()
            }
            10 -> {
                val event = p1 as Boolean
                call()
            }
            11 -> {
                val event = p1 as Boolean
                call()
            }
            12 -> {
                val event = p1 as View
                // Kinds 12 and 13 use a safe call, so a null callback is simply skipped.
                callback?.invoke()
            }
            13 -> {
                val event = p1 as View
                callback?.invoke()
            }
            14 -> {
                val event = p1 as Long?
                call()
            }
            15 -> {
                val event = p1 as Boolean
                call()
            }
            16 -> {
                val event = p1 as Boolean
                call()
            }
            17 -> {
                val event = p1 as String
                call()
            }
            18 -> {
                val event = p1 as b9.a_2
                // Kinds 18 and 21 return the callback's result instead of Unit; kind 21 also casts
                // it to y3.a_2?.
                return call()
            }
            19 -> {
                val event = p1 as Boolean
                call()
            }
            20 -> {
                val event = p1 as Boolean
                call()
            }
            21 -> {
                val event = p1 as q5.c_2?
                return call() as y3.a_2?
            }
            22 -> {
                val event = p1 as m4.v_2?
                call()
            }
            23 -> {
                val ignored = p1 as p10.c_2
                call()
            }
            24 -> {
                val message = p1 as String
                call()
            }
            25 -> {
                val key = p1 as String
                // Any other key leaves the callback unrun, and Unit is still returned.
                if (key == "cancellationPolicy") {
                    call()
                }
            }
            else -> {
                val marker = p1 as Marker
                call()
                // Any kind outside 0 to 25 lands here, expects a Marker, and returns true rather
                // than Unit.
                return true
            }
        }

        // This Unit is the shared result for every branch that does not return early.
        return Unit
    }
}

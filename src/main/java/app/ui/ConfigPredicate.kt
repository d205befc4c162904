/*
 * Each call casts its single argument to the type its fixed kind expects, then either computes a
 * result from it or changes the argument and returns Unit. The return type therefore depends on
 * the kind: Boolean, Unit, Int, Float, null or a built object. An argument of the wrong type fails
 * at the cast. Kinds 0 to 28 have their own branches, and every other kind falls to the last one.
 */
package app.ui

import android.content.res.Configuration
import android.content.res.Resources

class ConfigPredicate(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as a3.la_2
            true
        }
        1 -> {
            a5.y_2.g(p1 as a5.b0_2, 0)
            Unit
        }
        2 -> {
            a5.y_2.g(p1 as a5.b0_2, 1)
            Unit
        }
        3 -> {
            p1 as a5.b0_2
            Unit
        }
        4 -> {
            a5.y_2.c(p1 as a5.b0_2)
            Unit
        }
        5 -> {
            a5.y_2.c(p1 as a5.b0_2)
            Unit
        }
        6 -> {
            val value = p1 as Int
            value
        }
        7 -> {
            val receiver = p1 as a5.b0_2
            // Both constructor arguments are f_2(7), so the two values passed to k_2 are equal.
            val range = a5.k_2(a3.f_2(7), a3.f_2(7))
            val properties = a5.y_2.a
            val key = a5.w_2.u
            val property = a5.y_2.a[12]
            receiver.a(key, range)
            Unit
        }
        8 -> {
            a5.y_2.j(p1 as a5.b0_2)
            Unit
        }
        9 -> {
            val value = p1 as Float
            val constant = a3.m8.a
            // Returns half the input, so 3.0f gives 1.5f.
            value * 0.5f
        }
        10 -> {
            p1 as a3.la_2
            val constant = a3.t7_2.a
            true
        }
        11 -> {
            a5.y_2.j(p1 as a5.b0_2)
            Unit
        }
        12 -> {
            val receiver = p1 as a5.b0_2
            val properties = a5.y_2.a
            receiver.a(a5.w_2.x, Unit)
            Unit
        }
        13 -> {
            p1 as a3.r5_2
            val constant = a3.m8.a
            true
        }
        14 -> {
            val config = p1 as r1.h0_2
            // Sets a to 6000, then adds eight (Int, Float) pairs. Each Float appears at two Ints
            // and rises by 90, from 90 to 360. The last Int equals the 6000 set here. Only the
            // first call's result has its b changed.
            config.a = 6000
            config.a(300, 90f).b = c3.y_2.b
            config.a(1500, 90f)
            config.a(1800, 180f)
            config.a(3000, 180f)
            config.a(3300, 270f)
            config.a(4500, 270f)
            config.a(4800, 360f)
            config.a(6000, 360f)
            Unit
        }
        15 -> {
            a5.y_2.c(p1 as a5.b0_2)
            Unit
        }
        16 -> {
            p1 as a3.sc
            val constant = a3.pc_2.a
            Unit
        }
        17 -> {
            p1 as d5.n0_2
            val constant = a3.nd_2.a
            Unit
        }
        18 -> {
            val component = p1 as cd.b_2
            component.scope
        }
        19 -> {
            val options = p1 as d8.f0_2
            options.b = true
            options.c = true
            Unit
        }
        20 -> {
            // True only when the night bits of uiMode equal UI_MODE_NIGHT_YES, so NIGHT_NO or
            // NIGHT_UNDEFINED give false.
            val resources = p1 as Resources
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
        21 -> {
            p1 as Int
            // Returns null for any Int. A non-Int argument still fails the cast.
            null
        }
        22 -> {
            val values = p1 as List<*>
            // The list needs at least two elements. toInt truncates, so [2.9, 7] gives b2.x_2(2,
            // 7).
            val first = values[0] as Number
            val second = values[1] as Number
            b2.x_2(first.toInt(), second.toInt())
        }
        23 -> {
            p1 as d2.f1_2
            Unit
        }
        24 -> {
            p1 as a5.b0_2
            val constant = b3.b_2.a
            Unit
        }
        25 -> {
            val node = p1 as s4.e2_2
            // The same object must also be a b3.e1_2. Z is cleared before m runs, and this branch
            // always returns false.
            val parent = node as b3.e1_2
            parent.Z = false
            s4.l_2.m(parent)
            false
        }
        26 -> {
            val character = p1 as Char
            character == '-'
        }
        27 -> {
            val character = p1 as Char
            character == '-'
        }
        28 -> {
            val character = p1 as Char
            (character == 'T') || (character == 't')
        }
        else -> {
            // Every kind not matched above, including negatives and values above 28, lands here
            // and tests for a colon.
            val character = p1 as Char
            character == ':'
        }
    }

    // The extra argument is ignored; this always builds variant 23.
    constructor(x: Int, p: b2.p_2) : this(23)
}

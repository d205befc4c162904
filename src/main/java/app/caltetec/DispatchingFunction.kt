/*
 * Packs many unrelated two-argument bodies into one function type, and the integer opId fixed at
 * construction picks which one runs. Every call to invoke casts both arguments to the types the
 * chosen branch expects, so wrong argument types fail with a ClassCastException. Most branches
 * forward an n_2 and an Int to a static helper. A few compute a value inline, and branches 14 and
 * 15 build values from z0_2 and e_2 state, returning null when there is nothing to keep.
 */
package app.caltetec

import android.content.Context
import c20.g_2
import app.coroutines2.j1
import app.coroutines2.n_2
import app.coroutines2.t_2
import app.coroutines2.z0_2
import app.editing.x_2
import app.ui9.l_2
import app.ui.shared.p_2
import app.savedstate.e_2
import app.savedstate.o_2
import q3.m_2
import app.ui.compose5.c0_2

/** Two-argument function that runs the body selected by [opId]. */
class DispatchingFunction(@JvmField val opId: Int) : (Any?, Any?) -> Any? {

    /**
     * Accepts and discards a leading Int, so an instance built this way behaves like one built by
     * the primary constructor with the same opId.
     */
    constructor(ignored: Int, opId: Int) : this(opId)

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (opId) {
            // Branches of this shape cast p0 to n_2 and p1 to Int, pass both on unchanged and
            // return whatever the helper returns.
            0 -> c_2.a(p0 as n_2, p1 as Int)
            1 -> c_2.b(p0 as n_2, p1 as Int)
            2 -> l_2.a(p0 as n_2, p1 as Int)
            3 -> l_2.b(p0 as n_2, p1 as Int)
            4 -> {
                // This cast is unused, but it still requires p0 to be an Int before item.a is
                // returned.
                p0 as Int
                val item = p1 as np.d_2
                item.a
            }
            5 -> nr.b_2.b(p0 as n_2, p1 as Int)
            6 -> nr.b_2.a(p0 as n_2, p1 as Int)
            7 -> {
                val composer = p0 as n_2
                p1 as Int
                // p1 is checked as an Int and then ignored, because the helper gets t_2.D(1)
                // instead and the branch returns Unit; branches 12, 23, 24, 25 and the fallback
                // follow the same pattern.
                c0_2.h(composer, t_2.D(1))
                Unit
            }
            8 -> nt.a_2.a(p0 as n_2, p1 as Int)
            9 -> {
                val context = p0 as Context
                val args = p1 as s10.a_2
                // Each call builds a new g_2 and invokes a() on it, and that result is dropped.
                g_2(context, args).a()
                Unit
            }
            10 -> {
                val lockState = p0 as o30.a_2
                val flag = p1 as Boolean
                // True only for UNLOCKED together with true; for example, UNLOCKED with false, or
                // any other state with true, gives false.
                lockState == o30.a_2.UNLOCKED && flag
            }
            11 -> or.a_2.a(p0 as n_2, p1 as Int)
            12 -> {
                val composer = p0 as n_2
                p1 as Int
                t50.a_2.l(composer, t_2.D(1))
                Unit
            }
            13 -> oy.a_2.c(p0 as n_2, p1 as Int)
            14 -> {
                val scope = p0 as o_2
                val state = p1 as z0_2
                // Only m_2 instances go on to the saver, since the branch reads value and c() from
                // them; any other z0_2 is rejected.
                if (state !is m_2) {
                    throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
                }
                val value = state.value
                val saved = x_2.d.a.invoke(scope, value)
                // When the saver returns null the branch also returns null; otherwise the saved
                // value is paired with state.c() in a new j1.
                if (saved != null) {
                    j1(saved, state.c())
                } else {
                    null
                }
            }
            15 -> {
                p0 as o_2
                val holder = p1 as e_2
                @Suppress("UNCHECKED_CAST")
                val savedStates = holder.a as MutableMap<Any?, Any?>
                val registries = holder.b
                val keys = registries.b
                val values = registries.c
                val metadata = registries.a
                // With fewer than two metadata words lastIndex is negative, the scan is skipped
                // and savedStates is only checked for emptiness.
                val lastIndex = metadata.size - 2
                // Walks the occupied slots: empty registries are removed, the rest are stored
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = metadata[index]
                        // Each Long holds eight one-byte slot tags, and shl 7 lifts each byte's
                        // lowest bit into its top bit, so a word is skipped only when every byte
                        // has its top bit set and its lowest bit clear.
                        if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 before lastIndex and 7 at it: a negative index -
                            // lastIndex has a non-negative inv(), and ushr 31 gives 0, while inv()
                            // of 0 is -1, and ushr 31 gives 1.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((word and 0xffL) < 128L) {
                                    // The slot position is the word index times 8 plus the byte
                                    // position, so word 1, byte 2 reads keys[10] and values[10].
                                    val at = (index shl 3) + slot
                                    val key = keys[at]
                                    val map = (values[at] as p3.g_2).b()
                                    // Each registry's b() map replaces the stored entry, and an
                                    // empty map removes the key instead.
                                    if (map.isEmpty()) {
                                        savedStates.remove(key)
                                    } else {
                                        savedStates.put(key, map)
                                    }
                                }
                                word = word shr 8
                            }
                            if (count != 8) {
                                // A count below 8 means the last word has just been scanned, so
                                // the loop also ends here.
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                // An empty result is returned as null rather than as an empty map.
                if (savedStates.isEmpty()) null else savedStates
            }
            16 -> {
                p0 as o_2
                // p1 comes back unchanged once p0 is confirmed to be an o_2.
                p1
            }
            17 -> rp.a_2.c(p0 as n_2, p1 as Int)
            18 -> rp.a_2.a(p0 as n_2, p1 as Int)
            19 -> rp.a_2.b(p0 as n_2, p1 as Int)
            20 -> rp.a_2.d(p0 as n_2, p1 as Int)
            21 -> rp.a_2.e(p0 as n_2, p1 as Int)
            22 -> rp.a_2.g(p0 as n_2, p1 as Int)
            23 -> {
                val composer = p0 as n_2
                p1 as Int
                oz.c_2.i(composer, t_2.D(1))
                Unit
            }
            24 -> {
                val composer = p0 as n_2
                p1 as Int
                p10.r_2.h(composer, t_2.D(1))
                Unit
            }
            25 -> {
                val composer = p0 as n_2
                p1 as Int
                p10.r_2.f(composer, t_2.D(1))
                Unit
            }
            26 -> rs.a_2.b(p0 as n_2, p1 as Int)
            27 -> rs.b_2.b(p0 as n_2, p1 as Int)
            28 -> rs.b_2.d(p0 as n_2, p1 as Int)
            else -> {
                // Any opId outside 0 to 28, negative values included, lands here.
                val composer = p0 as n_2
                p1 as Int
                p_2.g(composer, t_2.D(1))
                Unit
            }
        }
    }
}

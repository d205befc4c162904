/*
 * Acts as one single-argument function whose behaviour is picked by kind at construction. invoke
 * casts p1 to the type its branch expects and returns a value or Unit, so a caller passing a
 * mismatched argument gets a ClassCastException.
 */
package app.version5

import a5.b0_2
import a5.z_2
import b9.a_2
import feedback.FeedbackSubject
import app.layout2.w2

class MultiFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val conn = p1 as a_2
                // Runs a statement deleting every row of richpush. close sits in finally, so it
                // runs even when Y throws.
                conn.d0("DELETE FROM richpush").run {
                    try {
                        Y()
                    } finally {
                        close()
                    }
                }
                Unit
            }
            1 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                var value = entry.value
                StringBuilder(30).append(key).append(" : ").run {
                    // Arrays are rendered by content, so key "a" with arrayOf(1, 2) gives "a : [1,
                    // 2]". Primitive arrays are not Array<*> and keep their default text.
                    if (value is Array<*>) value = value.contentToString()
                    append(value).toString()
                }
            }
            2 -> {
                val s = p1 as b0_2
                z_2.a(s)
                return Unit
            }
            3 -> {
                val s2 = p1 as b0_2
                z_2.a(s2)
                return Unit
            }
            4 -> {
                val s3 = p1 as w2
                s3.g
            }
            5 -> {
                val s4 = p1 as w2
                s4.f
            }
            6 -> {
                val s5 = p1 as w2
                s5.e
            }
            7 -> {
                val s6 = p1 as w2
                s6.c
            }
            8 -> {p1 == null}
            9 -> {
                p1 as String; Unit }
            10 -> {
                p1 as String; Unit }
            11 -> {
                p1 as String; Unit }
            else -> {
                val s7 = p1 as FeedbackSubject
                s7.answerProvidedDate
            }
        }
    }
}

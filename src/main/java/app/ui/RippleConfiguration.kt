/*
 * Pairs a color with an optional rippleAlpha as a value. equals compares colors through z3.s_2.c
 * and rippleAlpha with ==, and toString prints both through sg.a_2.w.
 */
package app.ui

import z2.b_2

class RippleConfiguration(
    val color: Long,
    val rippleAlpha: b_2?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleConfiguration) return false
        if (!z3.s_2.c(color, other.color)) return false
        if (rippleAlpha != other.rippleAlpha) return false
        return true
    }

    override fun hashCode(): Int {
        // A null rippleAlpha adds 0, so the hash is then the color's hash times 31.
        val result = color.hashCode() * 31
        return result + (rippleAlpha?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val builder = StringBuilder("RippleConfiguration(color=")
        // Appends the formatted color followed by the next field label.
        sg.a_2.w(color, ", rippleAlpha=", builder)
        return builder.append(rippleAlpha).append(')').toString()
    }
}

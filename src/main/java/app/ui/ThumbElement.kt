/*
 * Creates and updates thumb nodes from an interaction source, a checked flag and an animation
 * spec, and compares elements by those same three fields.
 */
package app.ui

import app.storage.b_2

internal class ThumbElement(
    val interactionSource: hs.c_2,
    val checked: Boolean,
    val animationSpec: r1.c1_2
) : s4.b1_2<a3.rd_2>() {
    /**
     * A new node starts with n0 and o0 as NaN, so h creates no animation objects until they hold
     * numbers.
     */
    override fun d(): a3.rd_2 {
        val node = a3.rd_2()
        node.Y = interactionSource
        node.Z = checked
        node.j0 = animationSpec
        node.n0 = Float.NaN
        node.o0 = Float.NaN
        return node
    }

    override fun h(node: a3.rd_2) {
        node.Y = interactionSource
        // s4.l_2.l is called only when the checked value actually changes.
        if (node.Z != checked) {
            s4.l_2.l(node)
        }
        node.Z = checked
        node.j0 = animationSpec
        // m0 and l0 are each created once, from o0 and n0 with 0.01f, after those values stop
        // being NaN.
        if (node.m0 == null && !node.o0.isNaN()) {
            node.m0 = r1.c_2.a(node.o0, 0.01f)
        }
        if (node.l0 == null && !node.n0.isNaN()) {
            node.l0 = r1.c_2.a(node.n0, 0.01f)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThumbElement) return false
        return interactionSource == other.interactionSource &&
            checked == other.checked &&
            animationSpec == other.animationSpec
    }
    /**
     * The hash combines the same three fields that equals compares, so equal elements hash alike.
     */
    override fun hashCode(): Int =
        b_2.h(interactionSource.hashCode() * 31, 31, checked) + animationSpec.hashCode()
    override fun toString(): String =
        "ThumbElement(interactionSource=$interactionSource, checked=$checked, animationSpec=$animationSpec)"
}

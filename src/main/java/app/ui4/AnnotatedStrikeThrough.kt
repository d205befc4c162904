/*
 * Wraps an optional set of annotations in a value type whose equality and hash come only from that
 * set, so two instances with equal sets, or both null, compare equal.
 */
package app.ui4

import app.markup.ViewUtils

class AnnotatedStrikeThrough(
    val annotations: Set<Any>?
) : ViewUtils() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnotatedStrikeThrough) return false
        if (annotations != other.annotations) return false
        return true
    }

    override fun hashCode(): Int {
        return annotations?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "StrikeThrough(annotations=$annotations)"
    }


}

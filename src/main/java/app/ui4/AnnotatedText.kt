package app.ui4

import app.markup.ViewUtils

/**
 * The full representation of a text with links.
 *
 * @param fullText the full text
 * @param annotations the link annotations of the text
 */
class AnnotatedText(
    val fullText: String?,
    val annotations: Set<Any>?
) : ViewUtils() {
    /**
     * Two instances are equal when both fullText and the annotation sets match; null matches only
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnotatedText) return false

        if (fullText != other.fullText) return false
        if (annotations != other.annotations) return false

        return true
    }

    /**
     * Null fields contribute 0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = fullText?.hashCode() ?: 0
        result = 31 * result + (annotations?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LinkMovement(fullText=$fullText, annotations=$annotations)"
    }


}

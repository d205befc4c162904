package app.ui4


/**
 * The breakdown representation of a text part with its strike-through state.
 *
 * @param text the text
 * @param isStrikeThrough whether the text is struck through
 */
class StrikeThroughText(
    val text: String,
    val isStrikeThrough: Boolean
) {
    /**
     * Two parts are equal only when both the text and the strike-through flag match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrikeThroughText) return false
        if (text != other.text) return false
        if (isStrikeThrough != other.isStrikeThrough) return false
        return true
    }

    /**
     * Hashes the same two fields equals compares, so equal parts share a hash.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + isStrikeThrough.hashCode()

        return result
    }

    override fun toString(): String {
        return "StrikableThrough(text=$text, isStrikeThrough=$isStrikeThrough)"
    }


}

package ui.theme

/**
 * The partner's badge colours; the border may be null when the partner theme leaves it out.
 */
class Badge(@JvmField val borderPrimary: Int?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Badge) return false

        return borderPrimary == other.borderPrimary
    }

    override fun hashCode(): Int = borderPrimary ?: 0

    override fun toString(): String {
        return "Badge(borderPrimary=$borderPrimary)"
    }
}

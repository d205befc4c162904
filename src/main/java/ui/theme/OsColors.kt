package ui.theme

/**
 * The partner's colour for system bars (status and navigation bar); null when the partner theme
 * leaves it out.
 */
class OsColors(@JvmField val primaryDynamic: Int?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OsColors) return false

        return primaryDynamic == other.primaryDynamic
    }

    override fun hashCode(): Int = primaryDynamic ?: 0

    override fun toString(): String {
        return "OsColors(primaryDynamic=$primaryDynamic)"
    }
}

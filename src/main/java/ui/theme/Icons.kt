/*
 * Holds three optional icon colors as a value type: equality checks each field in turn, and the
 * hash folds them with multiplier 31, counting null as 0.
 */
package ui.theme

class Icons(@JvmField val whiteDynamic: Int?, @JvmField val brandSecondary: Int?, @JvmField val brandPrimary: Int?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Icons) return false

        if (whiteDynamic != other.whiteDynamic) return false
        if (brandSecondary != other.brandSecondary) return false
        if (brandPrimary != other.brandPrimary) return false

        return true
    }

    override fun hashCode(): Int {
        var result = whiteDynamic ?: 0
        result = 31 * result + (brandSecondary ?: 0)
        // For example, (1, 2, 3) gives (1*31+2)*31+3 = 1026.
        result = 31 * result + (brandPrimary ?: 0)
        return result
    }

    override fun toString(): String {
        return "Icons(whiteDynamic=$whiteDynamic, brandSecondary=$brandSecondary, brandPrimary=$brandPrimary)"
    }
}

/*
 * Holds two optional border colors compared field by field; the hash treats null as 0 and combines
 * them in declaration order.
 */
package ui.theme

class Borders(@JvmField val brandSecondary: Int?, @JvmField val brandPrimary: Int?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Borders) return false

        if (brandSecondary != other.brandSecondary) return false
        if (brandPrimary != other.brandPrimary) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brandSecondary ?: 0
        // Order matters: (1, 2) hashes to 31*1+2 = 33, while (2, 1) gives 31*2+1 = 63.
        result = 31 * result + (brandPrimary ?: 0)
        return result
    }

    override fun toString(): String {
        return "Borders(brandSecondary=$brandSecondary, brandPrimary=$brandPrimary)"
    }
}

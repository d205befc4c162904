/*
 * Holds four optional surface colors with field-by-field equality and a hash that treats null as
 * 0, folded with multiplier 31 in constructor order.
 */
package ui.theme

class Surface2(
    @JvmField val aboveBrand: Int?,
    @JvmField val brandPrimaryDynamic: Int?,
    @JvmField val brandPrimary: Int?,
    @JvmField val brandSecondarySolid: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Surface2) return false

        if (aboveBrand != other.aboveBrand) return false
        if (brandPrimaryDynamic != other.brandPrimaryDynamic) return false
        if (brandPrimary != other.brandPrimary) return false
        if (brandSecondarySolid != other.brandSecondarySolid) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, (null, null, null, 7) hashes to 7, as does (0, 0, 0, 7), while equals keeps
        // them distinct.
        var result = aboveBrand ?: 0
        result = 31 * result + (brandPrimaryDynamic ?: 0)
        result = 31 * result + (brandPrimary ?: 0)
        result = 31 * result + (brandSecondarySolid ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is Surface, without the 2, so log searches for this type should use
        // that name.
        return "Surface(aboveBrand=$aboveBrand, brandPrimaryDynamic=$brandPrimaryDynamic, brandPrimary=$brandPrimary, brandSecondarySolid=$brandSecondarySolid)"
    }
}

/*
 * Holds two optional background color values with field-by-field equality; a null color counts as
 * 0 in the hash.
 */
package ui.theme

class Background(@JvmField val brandPrimaryDynamic: Int?, @JvmField val brandSecondary: Int?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Background) return false

        if (brandPrimaryDynamic != other.brandPrimaryDynamic) return false
        if (brandSecondary != other.brandSecondary) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brandPrimaryDynamic ?: 0
        // For example, (null, 5) hashes to 31*0+5 = 5, the same as (0, 5), though equals still
        // tells them apart.
        result = 31 * result + (brandSecondary ?: 0)
        return result
    }

    override fun toString(): String {
        return "Background(brandPrimaryDynamic=$brandPrimaryDynamic, brandSecondary=$brandSecondary)"
    }
}

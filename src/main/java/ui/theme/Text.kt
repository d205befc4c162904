/*
 * Holds five optional text colors as a value type: equals compares them in constructor order and
 * returns false at the first mismatch, and hashCode folds them with 31, putting 0 in place of
 * null.
 */
package ui.theme

class Text(
    @JvmField val whiteDynamic: Int?,
    @JvmField val brandPrimary: Int?,
    @JvmField val brandPrimaryActive: Int?,
    @JvmField val brandSecondary: Int?,
    @JvmField val secondaryDynamic: Int?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Text) return false

        if (whiteDynamic != other.whiteDynamic) return false
        if (brandPrimary != other.brandPrimary) return false
        if (brandPrimaryActive != other.brandPrimaryActive) return false
        if (brandSecondary != other.brandSecondary) return false
        if (secondaryDynamic != other.secondaryDynamic) return false

        return true
    }

    override fun hashCode(): Int {
        // With five fields, the first is scaled by 31^4 = 923521 before the last is added, so
        // larger color values overflow and wrap around as Int arithmetic does.
        var result = whiteDynamic ?: 0
        result = 31 * result + (brandPrimary ?: 0)
        result = 31 * result + (brandPrimaryActive ?: 0)
        result = 31 * result + (brandSecondary ?: 0)
        result = 31 * result + (secondaryDynamic ?: 0)
        return result
    }

    override fun toString(): String {
        return "Text(whiteDynamic=$whiteDynamic, brandPrimary=$brandPrimary, brandPrimaryActive=$brandPrimaryActive, brandSecondary=$brandSecondary, secondaryDynamic=$secondaryDynamic)"
    }
}

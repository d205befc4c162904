/*
 * Groups four optional button colors with equality over all four; the hash counts each null as 0
 * and multiplies by 31 before adding each next field in constructor order.
 */
package ui.theme

class Buttons(@JvmField val defaultt: Int?, @JvmField val pressed: Int?, @JvmField val primaryForeground: Int?, @JvmField val secondaryForeground: Int?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Buttons) return false

        if (defaultt != other.defaultt) return false
        if (pressed != other.pressed) return false
        if (primaryForeground != other.primaryForeground) return false
        if (secondaryForeground != other.secondaryForeground) return false

        return true
    }

    override fun hashCode(): Int {
        // With all four null the hash is 0, while (1, null, null, null) gives 1*31*31*31 = 29791.
        var result = defaultt ?: 0
        result = 31 * result + (pressed ?: 0)
        result = 31 * result + (primaryForeground ?: 0)
        result = 31 * result + (secondaryForeground ?: 0)
        return result
    }

    override fun toString(): String {
        return "Buttons(defaultt=$defaultt, pressed=$pressed, primaryForeground=$primaryForeground, secondaryForeground=$secondaryForeground)"
    }
}

/*
 * Bundles the color groups for borders, buttons, text, icons, surface, background, badge and OS
 * into one value object. Equality and hashing defer to each group's own equals and hashCode, so
 * two instances match only when every nested group matches. A change in any group changes the
 * combined hash, and its effect depends on that group's position in the sequence.
 */
package ui.theme

class PartnerColors(
    @JvmField val borders: Borders,
    @JvmField val buttons: Buttons,
    @JvmField val text: Text,
    @JvmField val icons: Icons,
    @JvmField val surface: Surface2,
    @JvmField val background: Background,
    @JvmField val badge: Badge,
    @JvmField val os: OsColors
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerColors) return false

        if (borders != other.borders) return false
        if (buttons != other.buttons) return false
        if (text != other.text) return false
        if (icons != other.icons) return false
        if (surface != other.surface) return false
        if (background != other.background) return false
        if (badge != other.badge) return false
        if (os != other.os) return false

        return true
    }

    override fun hashCode(): Int {
        // All eight groups are non-null by type, so hashCode is called on each directly with no
        // null fallback.
        var result = borders.hashCode()
        result = 31 * result + buttons.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + icons.hashCode()
        result = 31 * result + surface.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + badge.hashCode()
        result = 31 * result + os.hashCode()
        return result
    }

    override fun toString(): String {
        return "PartnerColors(borders=$borders, buttons=$buttons, text=$text, icons=$icons, surface=$surface, background=$background, badge=$badge, os=$os)"
    }
}

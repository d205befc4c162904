/*
 * Wraps a string as a key whose equality, hash code and text form depend only on that name.
 */
package app.dispatch7

class NamedKey(val name: String) {
    override fun equals(other: Any?): Boolean {
        return if (other is NamedKey) {
            name == other.name
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return name
    }
}

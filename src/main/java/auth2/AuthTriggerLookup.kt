/*
 * Maps a string to the AuthRequirementTrigger entry with exactly that name, or throws
 * IllegalArgumentException when none matches.
 */
package auth2

object AuthTriggerLookup {
    @Throws(IllegalArgumentException::class)
    fun fromValue(value: String): AuthRequirementTrigger {
        return AuthRequirementTrigger.entries.firstOrNull { it.name == value }
            ?: throw IllegalArgumentException("Unknown AuthRequirementTrigger value: $value")
    }
}

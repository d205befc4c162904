/*
 * Holds three date strings compared by value, like a data class; toString reports the class as
 * Params.
 */
package consent

class ConsentParams(
    val termsDate: String,
    val privacyDate: String,
    val userDate: String,
) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ConsentParams -> false
        termsDate != other.termsDate -> false
        privacyDate != other.privacyDate -> false
        userDate != other.userDate -> false
        else -> true
    }

    /**
     * Standard 31-multiplier combination of all three fields, consistent with equals.
     */
    override fun hashCode() =
        (termsDate.hashCode() * 31 + privacyDate.hashCode()) * 31 + userDate.hashCode()

    override fun toString() =
        "Params(termsDate=$termsDate, privacyDate=$privacyDate, userDate=$userDate)"
}

/*
 * Error variant of Availability that holds a message and an AuthError, both nullable, with
 * equality and hashing taken over both fields.
 */
package app.payment.reminder

import com.bravara.lib.domain.base.model.AuthError

class ErrorState(@JvmField val message: String?, @JvmField val authError: AuthError?) : Availability {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorState) {
            return false
        }
        if (message != other.message) {
            return false
        }
        if (authError != other.authError) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Nulls count as 0, so an instance whose message and authError are both null hashes to 0.
        val result = (message?.hashCode() ?: 0) * 31
        return result + (authError?.hashCode() ?: 0)
    }

    override fun toString(): String = "Error(message=$message, authError=$authError)"
}

/*
 * A bookings state for an authentication failure, holding an optional message and AuthError,
 * printed with the label Error instead of the class name.
 */
package app.auth.state

import com.bravara.lib.domain.base.model.AuthError

data class AuthErrorState(
    val message: String?,
    val authError: AuthError?,
) : BookingsState {
    override fun toString(): String = "Error(message=$message, authError=$authError)"
}

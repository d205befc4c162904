/*
 * UI action carrying an error message and an optional auth error, with a short string form.
 */
package app.payment5

import com.bravara.lib.domain.base.model.AuthError

data class ErrorAction(
    val message: String?,
    val authError: AuthError?,
) : PaymentUiAction {
    override fun toString(): String = "Error(message=$message, authError=$authError)"
}

/*
 * Failure state for the payment screen; toString prints it as Error(message, authError).
 */
package app.databank

import com.bravara.lib.domain.base.model.AuthError

data class ErrorUiState(
    val message: String?,
    val authError: AuthError?
): PaymentScreenState {
    override fun toString(): String = "Error(message=$message, authError=$authError)"
}

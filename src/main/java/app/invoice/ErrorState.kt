/*
 * Invoice state that carries an error message and an optional authentication error.
 */
package app.invoice

import com.bravara.lib.domain.base.model.AuthError

data class ErrorState(val message: String?, val authError: AuthError?) : InvoiceState {

    override fun toString(): String = "Error(message=$message, authError=$authError)"
}

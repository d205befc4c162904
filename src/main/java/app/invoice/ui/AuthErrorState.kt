/*
 * Carries an optional message and AuthError as a CredentialImpl implementation.
 */
package app.invoice.ui

import com.bravara.lib.domain.base.model.AuthError

data class AuthErrorState(val message: String?, val authError: AuthError?) : CredentialImpl {
    // String form is labelled "Error"
    override fun toString(): String {
        val str = "Error(message="
        val str2 = ", authError="
        // A null message or authError is printed as "null" by the string concatenation.
        return str + message + str2 + authError + ")"
    }
}

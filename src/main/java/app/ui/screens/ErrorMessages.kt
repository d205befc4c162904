package app.ui.screens

import app.auth.errors.AuthErrorResult
import com.bravara.lib.domain.base.exceptions.DomainError
import com.bravara.lib.domain.base.model.AuthError

/**
 * The backend's AuthError behind a failed call, or null when the failure carries none (no
 * connection, another error).
 */
fun getAuthErrorOrNull(error: Any?): AuthError? = when (error) {
    is AuthErrorResult -> error.authError
    is DomainError.AuthException -> error.authError
    else -> null
}

/**
 * The message to show for a failed call: the backend's own message when it sent one, else the
 * message of the error; null when there is none.
 */
fun getErrorMessage(error: Any?): String? {
    val authMessage = getAuthErrorOrNull(error)?.message
    if (!authMessage.isNullOrBlank()) {
        return authMessage
    }
    return (error as? Throwable)?.message
}

@JvmName("authErrorOrNullOf")
fun Any.getAuthErrorOrNull(): AuthError? = getAuthErrorOrNull(this)

@JvmName("errorMessageOf")
fun Any.getErrorMessage(): String? = getErrorMessage(this)

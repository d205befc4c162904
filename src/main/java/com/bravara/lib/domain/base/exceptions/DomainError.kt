package com.bravara.lib.domain.base.exceptions

import com.bravara.lib.domain.base.model.AuthError

/**
 * Failures as the domain and the screens see them.
 */
sealed class DomainError(message: String? = null) : Exception(message) {

    /**
     * The backend refused the call; authError tells why (login, payment, tariffs, ...), when known.
     */
    class AuthException(val authError: AuthError? = null) : DomainError(authError?.message)
}

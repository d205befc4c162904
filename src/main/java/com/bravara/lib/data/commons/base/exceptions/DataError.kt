package com.bravara.lib.data.commons.base.exceptions

import com.bravara.lib.data.commons.model.AuthErrorDto

/**
 * Failures of the data layer. Repositories catch them and rethrow them as domain errors.
 */
sealed class DataError(message: String? = null) : Exception(message) {

    /**
     * The backend refused the call; authError is its error body, when it sent one.
     */
    class AuthException(val authError: AuthErrorDto? = null) : DataError(authError?.message)

    /**
     * A successful response came without the body the call needs.
     */
    object EmptyResponseException : DataError("Response body is empty") {
        private fun readResolve(): Any = EmptyResponseException
    }
}

/*
 * Models HTTP credentials as either Basic, which builds an encoded header value from a user name
 * and password, or Token, which passes a raw token through unchanged.
 */
package com.zalbetia.mxo.internal.network.http

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.encoding.Base64
import com.zalbetia.mxo.internal.systemcodes.SystemCodeHttpSystem

import java.nio.charset.Charset

/**
 * HTTP credentials.
 */
internal sealed class HttpCredentials {

    abstract val value: String?

    /**
     * Creates HTTP Basic [HttpCredentials] from [userName] and [password].
     */
    data class Basic(
        val userName: String?,
        val password: String?,
        val base64: Base64
    ) : HttpCredentials() {

        // A getter, so the value is rebuilt on every read.
        override val value get() = try {
            // Concatenation turns a null part into the text "null", e.g. user "a" with a null
            // password gives "a:null".
            val credentials = userName + ":" + password
            val encoded = base64.encodeToString(credentials.toByteArray(Charset.forName("ISO-8859-1")))
            "Basic $encoded"
        } catch (e: Exception) {
            // Any encoding failure is rethrown wrapped in MXOException with the Basic-credentials
            // system code.
            throw MXOException(e, SystemCodeHttpSystem.ERROR_GETTING_BASIC_CREDENTIALS)
        }
    }

    /**
     * Creates HTTP Token [HttpCredentials] from a [token].
     */
    data class Token(
        private val token: String?
    ) : HttpCredentials() {

        override val value get() = token
    }
}

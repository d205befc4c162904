/*
 * Pairs an access token with its token type; the private constructor means instances come only
 * from the static factory, which wraps both raw strings.
 */
package com.zalbetia.mxo.internal.designtime.authorization

data class AuthToken private constructor(
    val accessToken: AccessToken,
    val tokenType: TokenType,
) {
    companion object {
        @JvmStatic
        fun authToken(token: String, tokenType: String) =
            AuthToken(AccessToken(token), TokenType(tokenType))
    }
}

package auth

/**
 * Represents the Auth0 configuration details, including domain, audience, client id,
 * referenced business systems and requested scopes.
 *
 * @param domain The domain of the Auth0 account.
 * @param audience The audience for the Auth0 tokens.
 */
data class AuthConfig(
    val scheme: String = "emob",
    val domain: String,
    val audience: String,
    val clientId: String = "YOUR_AUTH0_CLIENT_ID",
    val businessSystemReference: List<BusinessSystem>,
    val scope: List<String> = defaultScopes,
) {
    companion object {
        /**
         * Used when no scope is passed. offline_access is the OpenID Connect scope that asks for a
         * refresh token.
         */
        private val defaultScopes = listOf(
            "openid",
            "email",
            "offline_access",
        )
    }
}

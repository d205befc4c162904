package auth

import com.bravara.capa.mek.domain.MEKUser
import java.util.Date

/**
 * Dataclass represents the authenticated user.
 *
 * @param subject The unique identifier (subject) of the user.
 * @param email The email address of the user.
 * @param accessToken The token represents the users identity
 * @param expiresAt The date and time when the access token expires.
 * @param refreshToken The refresh token which can be used to obtain a new access token.
 */
data class Auth0User(
    val subject: String?,
    val email: String?,
    val isEmailVerified: Boolean?,
    val accessToken: String?,
    val expiresAt: Date?,
    val refreshToken: String?,
    val identity: MEKUser.Identity?
) {
    override fun toString(): String =
        "Auth0User(subject=$subject, email=$email, isEmailVerified=$isEmailVerified, accessToken=${accessToken?.let { "***" }}" +
            ", expiresAt=$expiresAt, refreshToken=${refreshToken?.let { "***" }}, identity=$identity)"
}

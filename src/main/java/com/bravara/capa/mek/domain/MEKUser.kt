/*
 * Holds a signed-in user's profile and tokens, plus nested identity data that lists
 * business-system references; its toString masks both tokens.
 */
package com.bravara.capa.mek.domain

import java.util.Date

public data class MEKUser(
    public val subject: String?,
    public var email: String?,
    public var isEmailVerified: Boolean?,
    public var accessToken: String?,
    public var expiresAt: Date?,
    public var refreshToken: String?,
    public val identity: Identity?
) {

    /**
     * Each token prints as *** when set and as null when absent, so this string never shows token
     * values; the label reads Auth0User.
     */
    override fun toString(): String =
        "Auth0User(subject=$subject, email=$email, isEmailVerified=$isEmailVerified, accessToken=${accessToken?.let { "***" }}" +
            ", expiresAt=$expiresAt, refreshToken=${refreshToken?.let { "***" }}, identity=$identity)"

    public data class Identity(
        val businessSystemReferences: List<BusinessSystemReference>? = null
    )

    public data class BusinessSystemReference(
        val tenantId: String? = null,
        val businessSystemCode: String? = null,
        val referenceId: String? = null
    )

}

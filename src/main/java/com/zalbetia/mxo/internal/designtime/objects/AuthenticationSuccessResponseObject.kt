/*
 * Holds a successful authentication reply, decoded with kotlinx.serialization, with each field
 * kept in its own wrapper type.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a reply missing any key still decodes, and SerialName maps
 * the snake_case keys.
 */
@Serializable
internal data class AuthenticationSuccessResponseObject(
    @SerialName("access_token") val accessToken: AccessTokenObject? = null,
    @SerialName("token_type") val tokenType: TokenTypeObject? = null,
    @SerialName("expires_in") val expiresIn: ExpiresInObject? = null,
    val jti: JtiObject? = null,
)

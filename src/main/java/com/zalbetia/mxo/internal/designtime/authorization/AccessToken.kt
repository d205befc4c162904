/*
 * Wraps a raw access token string in an inline value class.
 */
package com.zalbetia.mxo.internal.designtime.authorization

@JvmInline
value class AccessToken(
    val value: String,
)

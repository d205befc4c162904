/*
 * Wraps an access token string in an internal serializable type that encodes as the bare string.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class AccessTokenObject(
    val value: String
)

package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Inline wrapper for an expiry value, serialized as a plain [Long].
 */
@JvmInline
@Serializable
internal value class ExpiresInObject(val value: Long)

package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Serializable inline wrapper around a code string.
 */
@JvmInline
@Serializable
value class CodeObject(val value: String)

package com.zalbetia.mxo.internal.runtime

import kotlinx.serialization.Serializable

/**
 * Serializes as the bare string, because it is an inline value class.
 */
@Serializable
@JvmInline
value class PointPath(val value: String)

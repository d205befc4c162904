/*
 * Wraps a string identifier, which kotlinx serialization encodes as the bare string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class OptimizationResponseIdObject(
    val value: String
)

/*
 * Wraps a directive string so it serializes as a bare string.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
public value class OptimizationDirectiveObject(
    public val value: String,
)

package com.zalbetia.mxo.internal.runtime.optimization

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Define optimization response ID types.
 */
@Serializable
@JvmInline
value class OptimizationResponseId(val value: String)

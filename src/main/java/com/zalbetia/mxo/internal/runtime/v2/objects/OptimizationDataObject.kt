package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * An experiment/optimization name.
 */
@Serializable
@JvmInline
public value class OptimizationDataObject(
    public val value: String,
)

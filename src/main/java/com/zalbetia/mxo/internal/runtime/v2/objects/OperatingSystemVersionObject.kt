package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * A string information about the operating system version.
 */
@Serializable
@JvmInline
public value class OperatingSystemVersionObject(
    public val value: String,
)

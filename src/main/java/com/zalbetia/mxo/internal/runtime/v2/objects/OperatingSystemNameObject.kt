package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * A string information about the operating system name.
 */
@Serializable
@JvmInline
public value class OperatingSystemNameObject(
    public val value: String,
)

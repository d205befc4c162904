package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Represents the launch pad flag of an internal interaction object. It is optional when decoding and defaults to false.
 */
@Serializable
@JvmInline
value class LaunchPadObject(
    val value: Boolean = false
)

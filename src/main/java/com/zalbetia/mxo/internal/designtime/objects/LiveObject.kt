package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Represents the live flag of an internal interaction object. It is optional when decoding and defaults to false.
 */
@Serializable
@JvmInline
value class LiveObject(
    val value: Boolean = false
)

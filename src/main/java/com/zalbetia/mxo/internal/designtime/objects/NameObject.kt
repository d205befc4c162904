package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Represents the name of an internal interaction object.
 */
@Serializable
@JvmInline
value class NameObject(
    val value: String
)

package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Represents the message of an internal interaction object.
 */
@Serializable
@JvmInline
value class MessageObject(
    val value: String
)

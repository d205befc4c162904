/*
 * Wraps a status message string, which is serialized as the bare string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class StatusMessageObject(
    val value: String
)

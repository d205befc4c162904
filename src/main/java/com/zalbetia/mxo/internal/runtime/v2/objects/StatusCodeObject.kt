/*
 * Wraps an integer status code, which is serialized as a bare number, and a code built without an
 * argument is 0.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class StatusCodeObject(
    val value: Int = 0
)

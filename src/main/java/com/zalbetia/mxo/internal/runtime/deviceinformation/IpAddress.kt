/*
 * Wraps an IP address string; the no-argument constructor stores the literal "detect".
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class IpAddress(
    val value: String = "detect"
)

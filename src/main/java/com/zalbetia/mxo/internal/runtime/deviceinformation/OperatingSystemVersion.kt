/*
 * Wraps the operating system version as an unparsed string, serialized inline as a bare value.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class OperatingSystemVersion(
    val value: String
)

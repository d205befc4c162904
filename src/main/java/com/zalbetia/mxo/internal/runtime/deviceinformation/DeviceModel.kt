/*
 * Wraps a device model string in a serializable inline value class, so it is encoded as a bare
 * string.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class DeviceModel(
    val value: String
)

/*
 * Wraps a Float in its own serializable inline type, so it cannot mix with plain floats.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class DeviceLatitude(val value: Float)

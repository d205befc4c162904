/*
 * Wraps the manufacturer String in a serializable inline type, so it cannot mix with other
 * strings.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class DeviceManufacturer(val value: String)

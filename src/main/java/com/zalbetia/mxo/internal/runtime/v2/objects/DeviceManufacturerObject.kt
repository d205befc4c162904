/*
 * Wraps a String in a distinct type that still serializes as a string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class DeviceManufacturerObject(val value: String)

/*
 * Wraps a Float, serialized as a plain number rather than an object.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class DeviceLatitudeObject(val value: Float)

/*
 * Wraps a Float that serializes as a plain number, not a nested object.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class DeviceLongitudeObject(val value: Float)

/*
 * Wraps a String so it can't mix with other String wrappers.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class DeviceTypeObject(val value: String)

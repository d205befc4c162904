/*
 * Distinct String wrapper; at runtime usually unboxed and serialized as the raw string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class DeviceModelObject(val value: String)

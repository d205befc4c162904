/*
 * Wraps a property name string, which is serialized as the plain string rather than a nested
 * object.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class PropertyNameObject(
    val value: String
)

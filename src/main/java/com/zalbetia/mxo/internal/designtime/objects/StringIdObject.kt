/*
 * Wraps a String in an inline value class that is serialized as the plain string, not an object.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class StringIdObject(val value: String)

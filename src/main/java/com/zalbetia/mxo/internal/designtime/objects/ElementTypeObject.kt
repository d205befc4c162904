/*
 * Wraps one String in an inline value class, serialized as the plain string value.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class ElementTypeObject(val value: String)

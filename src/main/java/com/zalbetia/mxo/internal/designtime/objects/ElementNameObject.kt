/*
 * Wraps one String in an inline value class that kotlinx.serialization encodes as the bare string.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class ElementNameObject(val value: String)

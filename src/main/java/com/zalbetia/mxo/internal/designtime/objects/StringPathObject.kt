/*
 * Holds a String in an inline value class whose serialized form is just the underlying string.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class StringPathObject(val value: String)

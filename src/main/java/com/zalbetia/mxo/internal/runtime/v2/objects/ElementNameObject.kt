/*
 * Wraps a String; kotlinx.serialization writes only the inner value.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ElementNameObject(val value: String)

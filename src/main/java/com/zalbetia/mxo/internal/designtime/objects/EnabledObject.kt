/*
 * Wraps one Boolean that defaults to false when constructed without an argument, serialized as the
 * bare value.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class EnabledObject(val value: Boolean = false)

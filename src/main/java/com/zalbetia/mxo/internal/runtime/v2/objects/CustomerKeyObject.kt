/*
 * Gives a String its own type; serializes as a bare JSON string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class CustomerKeyObject(val value: String)

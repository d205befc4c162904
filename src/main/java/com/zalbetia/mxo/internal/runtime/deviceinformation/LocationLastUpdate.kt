/*
 * Wraps a java.util.Date in an inline value; kotlinx.serialization has no built-in Date
 * serializer, so the DateSerializer named on the property handles its encoding.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import com.zalbetia.mxo.internal.serialization.DateSerializer
import kotlinx.serialization.Serializable
import java.util.Date
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class LocationLastUpdate(
    @Serializable(with = DateSerializer::class)
    val value: Date
)

/*
 * Module-internal wrapper over a java.util.Date; DateSerializer alone decides its encoded form,
 * with no enclosing object around it.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import com.zalbetia.mxo.internal.serialization.DateSerializer

import kotlinx.serialization.Serializable

import java.util.Date

@Serializable
@JvmInline
internal value class TimeStampObject(
    @Serializable(with = DateSerializer::class) val value: Date
)

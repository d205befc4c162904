/*
 * Serializable value class wrapping a Date, encoded as that single value.
 */
package com.zalbetia.mxo.internal.designtime.objects

import com.zalbetia.mxo.internal.serialization.DateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
@JvmInline
value class LastModifiedDateObject(
    @Serializable(DateSerializer::class) val value: Date,
)

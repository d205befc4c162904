/*
 * Wraps a Date whose encoded form is whatever DateSerializer produces for the single property,
 * with no enclosing object.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import com.zalbetia.mxo.internal.serialization.DateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
@JvmInline
value class LocationLastUpdateObject(
	@Serializable(with = DateSerializer::class) val value: Date
)

/*
 * Wraps one string inline, so kotlinx serialization encodes it as that bare string.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class PossibleValueObject(val value: String = "")

/*
 * Wraps one attribute string in a serializable type encoded as the bare string.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class AttributeObject(
    val value: String
)

/*
 * Serializable wrapper for an attribute value string, empty when constructed without one.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class AttributeValueObject(
    val value: String = ""
)

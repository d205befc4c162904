/*
 * Typed String wrapper for an attribute, serialized as a plain string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class AttributeObject(public val value: String)

/*
 * Wraps a type-name string in its own type; it serializes as the plain string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class TypeNameObject(val value: String)

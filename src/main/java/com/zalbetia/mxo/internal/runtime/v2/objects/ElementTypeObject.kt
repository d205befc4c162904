/*
 * Serializable inline wrapper that encodes as its bare string value.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class ElementTypeObject(val value: String)

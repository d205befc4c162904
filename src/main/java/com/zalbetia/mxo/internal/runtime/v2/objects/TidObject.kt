/*
 * Wraps a string in its own type; when serialized it appears as the bare string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class TidObject(val value: String)

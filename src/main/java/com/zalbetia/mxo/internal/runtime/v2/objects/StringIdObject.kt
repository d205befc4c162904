/*
 * Wraps one string in its own type; serialization writes just the bare string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class StringIdObject(val value: String)

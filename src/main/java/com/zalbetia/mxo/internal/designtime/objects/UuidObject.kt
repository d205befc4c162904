/*
 * Inline serializable String wrapper that kotlinx.serialization encodes as the bare string value.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class UuidObject(val value: String)

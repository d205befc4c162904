/*
 * Wraps a string that serializes as the plain string, giving it a distinct type.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class InteractionSessionObject(val value: String)

/*
 * Wraps one string, which as a serializable value class encodes as that bare string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class InteractionRegexObject(val value: String)

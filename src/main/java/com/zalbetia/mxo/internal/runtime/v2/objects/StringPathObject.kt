/*
 * Wraps a string in a distinct type; kotlinx.serialization encodes only the plain string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class StringPathObject(val value: String)

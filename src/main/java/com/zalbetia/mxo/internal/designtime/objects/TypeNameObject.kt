/*
 * Wraps a String in a serializable inline class that is encoded as the plain string.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class TypeNameObject(val value: String)

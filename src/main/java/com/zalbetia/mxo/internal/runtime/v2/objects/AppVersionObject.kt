/*
 * Typed String wrapper for an app version, serialized as a plain string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class AppVersionObject(public val value: String)

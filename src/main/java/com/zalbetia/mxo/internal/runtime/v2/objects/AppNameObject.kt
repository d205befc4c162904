/*
 * Typed String wrapper for an app name, serialized as a plain string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class AppNameObject(public val value: String)

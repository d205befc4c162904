/*
 * Wraps a site key string that kotlinx serializes as the plain string.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class SiteKeyObject(val value: String)

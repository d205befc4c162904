/*
 * Serializable inline wrapper over one String, which has no default and must be given.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class BaseUrlObject(val value: String)

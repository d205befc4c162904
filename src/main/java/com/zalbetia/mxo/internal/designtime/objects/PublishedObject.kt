/*
 * Wraps a published flag as a serializable inline value, defaulting to false.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class PublishedObject(
    val value: Boolean = false
)

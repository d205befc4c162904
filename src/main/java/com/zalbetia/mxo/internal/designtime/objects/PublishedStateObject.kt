/*
 * Wraps a published-state string as a serializable inline value.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class PublishedStateObject(val value: String)

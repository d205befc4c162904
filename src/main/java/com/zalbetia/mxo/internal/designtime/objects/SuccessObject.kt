/*
 * Wraps a Boolean in an inline value class that is serialized as a plain true or false.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class SuccessObject(val value: Boolean)

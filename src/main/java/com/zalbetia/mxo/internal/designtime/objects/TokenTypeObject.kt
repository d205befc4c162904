/*
 * Wraps a String in an inline value class, visible only inside its module and serialized as the
 * bare string.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
internal value class TokenTypeObject(val value: String)

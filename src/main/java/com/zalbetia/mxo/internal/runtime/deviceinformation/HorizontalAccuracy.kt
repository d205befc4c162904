/*
 * Wraps a horizontal accuracy Float in a serializable inline value, encoded as a bare number.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class HorizontalAccuracy(
    val value: Float
)

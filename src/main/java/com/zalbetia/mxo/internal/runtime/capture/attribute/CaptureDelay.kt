/*
 * Serializable wrapper for an integer capture delay, zero by default.
 */
package com.zalbetia.mxo.internal.runtime.capture.attribute

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class CaptureDelay(val value: Int = 0)

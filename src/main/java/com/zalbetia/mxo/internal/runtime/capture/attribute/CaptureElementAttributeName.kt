/*
 * Serializable wrapper giving an attribute-name string its own type.
 */
package com.zalbetia.mxo.internal.runtime.capture.attribute

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class CaptureElementAttributeName(val value: String)

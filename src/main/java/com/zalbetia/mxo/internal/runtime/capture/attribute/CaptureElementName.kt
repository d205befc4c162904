/*
 * Module-internal serializable wrapper giving an element-name string its own type.
 */
package com.zalbetia.mxo.internal.runtime.capture.attribute

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class CaptureElementName(val value: String)

/*
 * Wraps a Float in its own serializable inline type, kept apart from the latitude wrapper.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class DeviceLongitude(val value: Float)

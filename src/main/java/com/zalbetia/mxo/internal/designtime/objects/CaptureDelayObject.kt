/*
 * Serializable inline wrapper over one Int, zero when built without an argument.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class CaptureDelayObject(val value: Int = 0)

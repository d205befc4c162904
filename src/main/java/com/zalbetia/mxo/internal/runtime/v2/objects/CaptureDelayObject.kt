/*
 * Serializable Int wrapper for a capture delay; no-argument construction gives zero.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class CaptureDelayObject(public val value: Int = 0)

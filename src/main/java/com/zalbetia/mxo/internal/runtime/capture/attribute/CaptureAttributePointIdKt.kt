/*
 * Top-level shortcut that forwards a non-null string to CaptureAttributePointId.parse.
 */
@file:JvmName("CaptureAttributePointIdKt")

package com.zalbetia.mxo.internal.runtime.capture.attribute

internal fun captureAttributePointId(string: String): CaptureAttributePointId? {
    return CaptureAttributePointId.parse(string)
}

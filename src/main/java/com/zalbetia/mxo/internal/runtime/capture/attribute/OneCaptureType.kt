/*
 * Serializable set of capture kinds; the adapters default to TEXT.
 */
package com.zalbetia.mxo.internal.runtime.capture.attribute

import kotlinx.serialization.Serializable

@Serializable
enum class OneCaptureType {
    ATTRIBUTE,
    TEXT,
    VALUE,
    COOKIE
}

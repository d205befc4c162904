/*
 * Serializable set of four element kinds used to classify capture elements.
 */
package com.zalbetia.mxo.internal.runtime.capture.attribute

import kotlinx.serialization.Serializable

@Serializable
enum class CaptureElementType {
    TEXT_FIELD,
    CHECKBOX_RADIO,
    DISPLAY_ELEM,
    DROP_DOWN,
}

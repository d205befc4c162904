/*
 * Says which element attribute to capture, at what path, type and phase; every field may be null
 * except captureDelay, which defaults to 0.
 */
package com.zalbetia.mxo.interactions

data class MXOCaptureAttributePoint(
    val id: String? = null,
    val path: String? = null,
    val elementType: MXOCaptureElementType? = null,
    val elementName: String? = null,
    val elementAttributeName: String? = null,
    val captureDelay: Int = 0,
    val captureType: MXOCaptureType? = null,
    val capturePhase: MXOCapturePhase? = null
)

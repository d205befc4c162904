/*
 * Capture phases that kotlinx.serialization can encode and decode.
 */
package com.zalbetia.mxo.interactions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class MXOCapturePhase {
    LOAD,
    /**
     * Serialized as ONCLICK; the other constants keep their own names.
     */
    @SerialName("ONCLICK")
    ON_CLICK,
    PARAMETER
}

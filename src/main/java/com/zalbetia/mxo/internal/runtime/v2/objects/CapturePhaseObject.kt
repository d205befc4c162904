package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class CapturePhaseObject {
    LOAD,

    /**
     * Encoded and decoded as "ONCLICK", not the constant's name.
     */
    @SerialName("ONCLICK")
    ON_CLICK,

    PARAMETER,
}

/*
 * Enumerates capture phases for kotlinx serialization.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CapturePhaseObject {
    LOAD,

    /**
     * Encoded and decoded as ONCLICK, not ON_CLICK.
     */
    @SerialName("ONCLICK")
    ON_CLICK,

    PARAMETER,
}

/*
 * Serializable capture phases; ON_CLICK is written and read as "ONCLICK" in serialized form.
 */
package com.zalbetia.mxo.internal.runtime.capture.attribute

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CapturePhase {
    LOAD,
    @SerialName("ONCLICK" )
    ON_CLICK,
    PARAMETER,
}

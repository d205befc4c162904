package com.zalbetia.mxo.internal.runtime.optimization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A class representing an optimization message.
 */
@Serializable
public data class OptimizationMessage(
    /**
     * The message text.
     */
    public val text: String = "",

    /**
     * The text size.
     */
    @SerialName("text-size") public val textSize: Int = 12,

    /**
     * The text color in hex-string format.
     */
    @SerialName("text-color") public val textColorInHex: String = "#000000",
)

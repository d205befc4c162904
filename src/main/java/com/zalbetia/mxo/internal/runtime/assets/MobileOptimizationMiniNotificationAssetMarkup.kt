/*
 * Describes a small notification asset's markup as serializable data, with defaults for the
 * message, image, hex background colour and display time. The type string also gives the
 * placement, parsed into a Position.
 */
package com.zalbetia.mxo.internal.runtime.assets

import com.zalbetia.mxo.internal.runtime.optimization.OptimizationImage
import com.zalbetia.mxo.internal.runtime.optimization.OptimizationMessage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MobileOptimizationMiniNotificationAssetMarkup(
    override val type: String = "mini-bottom",
    val message: OptimizationMessage = OptimizationMessage(),
    val image: OptimizationImage? = null,
    @SerialName("background-color") val backgroundColorInHex: String = "#FFFFFF",
    @SerialName("presentation-time") val presentationTimeInMilliseconds: Int = 6000,
) : MobileOptimizationAssetMarkup() {

    /**
     * Parsed once, on first access, from type; for example "mini-top" gives TOP, and any unknown
     * type gives BOTTOM.
     */
    val position: Position by lazy { Position.parse(type) }

    /**
     * True only when the time is exactly -1; any other value, including 0, gives false.
     */
    val showIndefinitely: Boolean
        get() = presentationTimeInMilliseconds == -1

    enum class Position(val value: String) {
        TOP(value = "mini-top"),
        BOTTOM(value = "mini-bottom"),
        INLINE(value = "mini-inline");

        companion object {

            /**
             * Needs an exact, case-sensitive match on value; null or unmatched input falls back to
             * BOTTOM, which matches the default type.
             */
            fun parse(string: String?): Position {
                return values().firstOrNull { it.value == string } ?: BOTTOM
            }
        }
    }
}

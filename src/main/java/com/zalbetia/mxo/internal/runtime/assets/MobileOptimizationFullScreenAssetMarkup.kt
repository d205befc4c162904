/*
 * Describes a full-screen asset's markup as serializable data, with an optional image and the
 * fixed type "full".
 */
package com.zalbetia.mxo.internal.runtime.assets

import com.zalbetia.mxo.internal.runtime.optimization.OptimizationImage
import kotlinx.serialization.Serializable

@Serializable
internal data class MobileOptimizationFullScreenAssetMarkup(
    val image: OptimizationImage? = null,
) : MobileOptimizationAssetMarkup() {

    override val type: String = "full"
}

/*
 * Turns an asset's markup text into typed markup, giving null when the asset or its markup is
 * missing.
 */
package com.zalbetia.mxo.internal.runtime.assets

import kotlinx.serialization.json.Json

internal fun mobileOptimizationAssetMarkup(asset: Asset?, jsonFormat: Json) =
    asset
        ?.markup
        ?.let { markup -> MobileOptimizationAssetMarkup.parse(jsonFormat, markup.value) }

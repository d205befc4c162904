package com.zalbetia.mxo.internal.services

import kotlinx.serialization.json.JsonBuilder

/**
 * A function object that takes a [JsonBuilder].
 */
object DesigntimeJsonFormatConfigurator : (JsonBuilder) -> Unit {
    /**
     * Configures the [JsonBuilder] of the design time JSON format; its defaults are kept.
     */
    override fun invoke(builder: JsonBuilder) {
        // NO OP
    }
}

package com.zalbetia.mxo.internal.services

import kotlinx.serialization.json.JsonBuilder

/**
 * A function object that takes a [JsonBuilder].
 */
internal object JsonFormatConfigurator : (JsonBuilder) -> Unit {
    /**
     * Configures the [JsonBuilder]; its defaults are kept.
     */
    override fun invoke(builder: JsonBuilder) {
        // NO OP
    }
}

/*
 * Leaves the JsonBuilder untouched, so a format configured with it keeps whatever settings the
 * builder already holds.
 */
package com.zalbetia.mxo.internal.services

import kotlinx.serialization.json.JsonBuilder

object RuntimeJsonFormatConfigurator : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        // NOP: Default behavior
    }
}

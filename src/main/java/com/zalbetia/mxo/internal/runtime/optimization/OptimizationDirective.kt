/*
 * Defines three optimization directives, each carrying a string value identical to its constant's
 * name.
 */
package com.zalbetia.mxo.internal.runtime.optimization

import kotlinx.serialization.Serializable

/**
 * @property value [BEFORE], [AFTER], [REPLACE]
 */
@Serializable
enum class OptimizationDirective constructor(val value: String) {
    BEFORE("BEFORE"),
    AFTER("AFTER"),
    REPLACE("REPLACE"),
}

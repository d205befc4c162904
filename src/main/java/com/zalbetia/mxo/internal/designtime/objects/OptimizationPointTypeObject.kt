/*
 * Two optimization point kinds; kotlinx serialization writes the constant name, not displayName.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
enum class OptimizationPointTypeObject(val displayName: String) {
    PUSH("OFFLINE"),

    PULL("ONLINE")
}

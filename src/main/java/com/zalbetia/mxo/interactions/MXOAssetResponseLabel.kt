/*
 * Wraps a non-null label string in its own type.
 */
package com.zalbetia.mxo.interactions

data class MXOAssetResponseLabel(
    val value: String
)

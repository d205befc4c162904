/*
 * Immutable value holding an optional name, asset and proposition.
 */
package com.zalbetia.mxo.interactions

data class MXOAction(
    val name: String? = null,
    val asset: MXOAsset? = null,
    val proposition: MXOProposition? = null
)

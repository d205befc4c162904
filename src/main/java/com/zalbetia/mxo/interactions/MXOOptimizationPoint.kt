package com.zalbetia.mxo.interactions

/**
 * An optimization point with its path, actions and directives.
 */
public data class MXOOptimizationPoint(
    val path: String? = null,
    val actions: Set<MXOAction> = emptySet(),
    val directives: MXOOptimizationPointDirectives? = null,
)

package com.zalbetia.mxo.interactions

/**
 * Metadata for an action/asset.
 *
 * @property name Proposition name.
 * @property code Proposition code.
 * @property type Proposition type.
 */
public data class MXOProposition(
    val name: String? = null,
    val code: String? = null,
    val type: MXOPropositionType = MXOPropositionType.PRODUCT,
)

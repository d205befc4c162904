/*
 * Serializable holder for a nullable list of PropositionViewObject entries.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
internal data class PropositionsViewObject(
    val propositions: List<PropositionViewObject>? = null
)

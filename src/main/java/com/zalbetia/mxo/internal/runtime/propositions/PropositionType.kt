/*
 * Serializable enum marking a proposition as a product or service.
 */
package com.zalbetia.mxo.internal.runtime.propositions

import kotlinx.serialization.Serializable

@Serializable
enum class PropositionType {
    PRODUCT,
    SERVICE,
}

package com.zalbetia.mxo.internal.runtime.propositions

import kotlinx.serialization.Serializable

/**
 * Encoded by constant name, so renaming a constant changes the serialized value.
 */
@Serializable
internal enum class PropositionType {
    PRODUCT,
    SERVICE,
}

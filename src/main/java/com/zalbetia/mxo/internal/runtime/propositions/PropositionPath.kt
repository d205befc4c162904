package com.zalbetia.mxo.internal.runtime.propositions

import kotlinx.serialization.Serializable

/**
 * Represents the path of a proposition.
 */
@Serializable
@JvmInline
public value class PropositionPath(public val value: String)

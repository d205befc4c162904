package com.zalbetia.mxo.internal.runtime.propositions

import kotlinx.serialization.Serializable

/**
 * Representation of the proposition code.
 *
 * @property value proposition code
 */
@Serializable
@JvmInline
public value class PropositionCode public constructor(public val value: String)

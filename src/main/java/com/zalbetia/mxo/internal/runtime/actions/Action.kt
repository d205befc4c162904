/*
 * Serializable value tying an asset to a proposition under a name, which defaults to empty when
 * absent.
 */
package com.zalbetia.mxo.internal.runtime.actions

import com.zalbetia.mxo.internal.runtime.assets.Asset
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import kotlinx.serialization.Serializable

@Serializable
data class Action(
        val name: String = "",
        val asset: Asset,
        val proposition: Proposition,
)

/*
 * Serializable pairing of an optional rule type and name, both defaulting to null.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
data class SelectionRuleResponseViewObject(
    val type: SelectionRuleType? = null,
    val name: NameObject? = null
)

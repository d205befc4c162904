/*
 * Serializable touchpoint list payload; as a Set, items keeps equal entries once.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
data class TouchpointListViewObject(
    val items: Set<TouchpointViewObject>? = null
)

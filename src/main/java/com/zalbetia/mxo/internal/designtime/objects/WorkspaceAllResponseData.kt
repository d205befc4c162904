/*
 * Serializable response pairing a Criteria value with its list of WorkspaceViewObject items.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
data class WorkspaceAllResponseData(
    val criteria: Criteria,
    val items: List<WorkspaceViewObject>
)

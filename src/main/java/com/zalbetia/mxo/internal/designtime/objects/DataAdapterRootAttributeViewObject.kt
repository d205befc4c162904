package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Data Adapter Root attribute view object.
 *
 * @property rootAttribute the root of the attributes hierarchy.
 */
@Serializable
data class DataAdapterRootAttributeViewObject(
    val rootAttribute: DataAdapterAttributeViewObject,
)

package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Data Adapter Attributes view object.
 *
 * @property attributes the collection of attributes.
 */
@Serializable
internal data class DataAdapterAttributesViewObject(
    val attributes: List<DataAdapterAttributeViewObject> = emptyList()
)

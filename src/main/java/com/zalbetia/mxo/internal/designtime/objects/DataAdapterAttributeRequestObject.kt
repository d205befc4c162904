/*
 * Holds a serializable request for one data adapter attribute, in which only name is required.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Fields absent from the input decode to their defaults: AS_PROVIDED, ANY or null.
 */
@Serializable
data class DataAdapterAttributeRequestObject(
    val name: NameObject,
    val keyApiName: NameObject? = null,
    val transformationType: TransformationTypeObject = TransformationTypeObject.AS_PROVIDED,
    val type: DataAdapterAttributeTypeObject = DataAdapterAttributeTypeObject.ANY,
    val description: DescriptionObject? = null,
)

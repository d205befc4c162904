package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tracking Point Summary View Object
 */
@Serializable
data class TrackingPointSummaryViewObject(
    override val lastModifiedBy: UserViewObject? = null,
    override val lastModifiedDate: LastModifiedDateObject? = null,
    override val createdBy: UserViewObject? = null,
    override val createdDate: CreatedDateObject? = null,
    override val isPublished: PublishedObject = PublishedObject(),
    override val publishedState: PublishedStateObject? = null,
    override val id: StringIdObject? = null,
    override val name: NameObject? = null,
    val path: StringPathObject? = null,
    @SerialName("type") val typeName: TrackingPointTypeObject? = null,
    val propositionName: TypeNameObject? = null,
    val dataAdapterAttributeName: TypeNameObject? = null,
    val eventTypeName: TypeNameObject? = null
) : ReleasableResponseViewObject()

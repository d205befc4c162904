/*
 * Holds a viewpoint's creation, modification, publication and identity fields as a
 * kotlinx-serializable data class that overrides the matching members of
 * ReleasableResponseViewObject.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Only isPublished is non-null, defaulting to a new PublishedObject(); every other field defaults
 * to null when absent.
 */
@Serializable
data class ViewpointViewObject(
    override val lastModifiedBy: UserViewObject? = null,
    override val lastModifiedDate: LastModifiedDateObject? = null,
    override val createdBy: UserViewObject? = null,
    override val createdDate: CreatedDateObject? = null,
    override val isPublished: PublishedObject =
        PublishedObject(),
    override val publishedState: PublishedStateObject? = null,
    override val id: StringIdObject? =
        null,
    override val name: NameObject? = null
) : ReleasableResponseViewObject()

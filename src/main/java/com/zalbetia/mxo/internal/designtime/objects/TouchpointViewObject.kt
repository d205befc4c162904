/*
 * Holds a touchpoint's serializable view data: base URL and channel, plus the creation,
 * modification and publication fields that override ReleasableResponseViewObject.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding accepts missing keys; only isPublished
 * defaults to a new PublishedObject instead of null.
 */
@Serializable
data class TouchpointViewObject(
  val baseUrl: BaseUrlObject? = null,
  val channel: ChannelObject? = null,
  override val lastModifiedBy: UserViewObject? = null,
  override val lastModifiedDate: LastModifiedDateObject? = null,
  override val isPublished: PublishedObject = PublishedObject(),
  override val publishedState: PublishedStateObject? = null,
  override val id: StringIdObject? = null,
  override val name: NameObject? = null,
  override val createdBy: UserViewObject? = null,
  override val createdDate: CreatedDateObject? = null
) : ReleasableResponseViewObject()

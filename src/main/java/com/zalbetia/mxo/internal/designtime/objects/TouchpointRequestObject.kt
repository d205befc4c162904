package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Raw Touchpoint Request Object, used when a Touchpoint is sent in a request.
 *
 * @param name Touchpoint name [NameObject]
 * @param baseUrl Touchpoint Base URL [BaseUrlObject]
 * @param channel Touchpoint Channel [ChannelObject]
 * @param trackingId Optional tracking ID [StringIdObject]
 * @param id Optional Touchpoint ID for the request [StringIdObject]
 *
 */
@Serializable
data class TouchpointRequestObject(val name: NameObject, val baseUrl: BaseUrlObject, val channel: ChannelObject, val trackingId: StringIdObject? = null, val id: StringIdObject? = null)

/*
 * Serializable response envelope whose data payload is a TouchpointViewObject, overriding the
 * ResponseObject properties with nullable constructor parameters.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Because every parameter defaults to null, kotlinx.serialization accepts input missing any field
 * and leaves that property null.
 */
@Serializable
internal data class TouchpointResponseObject(
    override val status: StatusObject? = null,
    override val messageI18nKey: MessageI18nKeyObject? = null,
    override val messageI18nKeyParams: List<MessageI18nKeyParamObject>? = null,
    override val message: MessageObject? = null,
    override val uuid: UuidObject? = null,
    override val success: SuccessObject? = null,
    override val data: TouchpointViewObject? = null,
) : ResponseObject<TouchpointViewObject>()

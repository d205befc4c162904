/*
 * Describes a serializable response envelope whose data payload is a ReleaseViewObject, filling in
 * the status, message and identifier properties declared by ResponseObject.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that leaves out any of these keys.
 */
@Serializable
internal data class ReleaseResponseObject(
    override val status: StatusObject? = null,
    override val messageI18nKey: MessageI18nKeyObject? = null,
    override val messageI18nKeyParams: List<MessageI18nKeyParamObject>? = null,
    override val message: MessageObject? = null,
    override val uuid: UuidObject? = null,
    override val success: SuccessObject? = null,
    override val data: ReleaseViewObject? = null
) : ResponseObject<ReleaseViewObject>()

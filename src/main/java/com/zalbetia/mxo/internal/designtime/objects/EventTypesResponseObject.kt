package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Represents the API response whose `data` is an [EventTypeWithCriteriaResponseObject].
 *
 * All fields are optional when decoding and default to `null`.
 *
 * @see [ResponseObject]
 */
@Serializable
internal data class EventTypesResponseObject(
    override val status: StatusObject? = null,
    override val messageI18nKey: MessageI18nKeyObject? = null,
    override val messageI18nKeyParams: List<MessageI18nKeyParamObject>? = null,
    override val message: MessageObject? = null,
    override val uuid: UuidObject? = null,
    override val success: SuccessObject? = null,
    override val data: EventTypeWithCriteriaResponseObject? = null,
) : ResponseObject<EventTypeWithCriteriaResponseObject>()

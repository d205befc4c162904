package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response payload which serializes/deserializes to the following JSON object,
 * where `data` holds a [TrackingPointViewObject]:
 * ```json
 * {
 *     "status": 200,
 *     "messageI18nKey": "messages.success",
 *     "messageI18nKeyParams": [],
 *     "message": "success",
 *     "uuid": "550e8400-e29b-41d4-a716-446655440000",
 *     "success": true,
 *     "data" : { ... }
 * }
 * ```
 */
@Serializable
data class TrackingPointResponseObject(
    @SerialName("status") override val status: StatusObject? = null,
    @SerialName("messageI18nKey") override val messageI18nKey: MessageI18nKeyObject? = null,
    @SerialName("messageI18nKeyParams") override val messageI18nKeyParams: List<MessageI18nKeyParamObject>? = null,
    @SerialName("message") override val message: MessageObject? = null,
    @SerialName("uuid") override val uuid: UuidObject? = null,
    @SerialName("success") override val success: SuccessObject? = null,
    @SerialName("data") override val data: TrackingPointViewObject? = null
) : ResponseObject<TrackingPointViewObject>()

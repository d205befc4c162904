package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Represents a response for interaction configuration requests.
 *
 * This class holds the response data returned when requesting interaction configurations.
 * It extends the generic ResponseObject class.
 *
 * @property status The status of the response.
 * @property messageI18nKey The internationalization key for the message.
 * @property messageI18nKeyParams Optional parameters for the internationalization key.
 * @property message The response message.
 * @property uuid The unique identifier for response.
 * @property success Indicates whether the operation was successful.
 * @property data The [InteractionConfigurationListViewObject] containing the response data, or null if no data is provided.
 */
@Serializable
data class InteractionConfigurationResponseObject(
    override val status: StatusObject? = null,
    override val messageI18nKey: MessageI18nKeyObject? = null,
    override val messageI18nKeyParams: List<MessageI18nKeyParamObject>? = null,
    override val message: MessageObject? = null,
    override val uuid: UuidObject? = null,
    override val success: SuccessObject? = null,
    override val data: InteractionConfigurationListViewObject? = null,
) : ResponseObject<InteractionConfigurationListViewObject>()

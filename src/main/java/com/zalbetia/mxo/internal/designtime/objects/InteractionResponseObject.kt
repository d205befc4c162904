package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Binds the shared response envelope to an interaction configuration payload; every field is
 * nullable, so callers must handle absent values.
 */
@Serializable
internal data class InteractionResponseObject(
    override val status: StatusObject?,
    override val messageI18nKey: MessageI18nKeyObject?,
    override val messageI18nKeyParams: List<MessageI18nKeyParamObject>?,
    override val message: MessageObject?,
    override val uuid: UuidObject?,
    override val success: SuccessObject?,
    override val data: InteractionConfigurationViewObject?,
) : ResponseObject<InteractionConfigurationViewObject>()

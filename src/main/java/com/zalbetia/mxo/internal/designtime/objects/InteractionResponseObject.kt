/*
 * Serializable response envelope that carries an InteractionConfigurationViewObject as its data
 * payload through the shared ResponseObject contract.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from decoded input leave that property null
 * instead of failing.
 */
@Serializable
internal data class InteractionResponseObject(
    override val status: StatusObject? = null,
    override val messageI18nKey: MessageI18nKeyObject? = null,
    override val messageI18nKeyParams: List<MessageI18nKeyParamObject>? = null,
    override val message: MessageObject? = null,
    override val uuid: UuidObject? = null,
    override val success: SuccessObject? = null,
    override val data: InteractionConfigurationViewObject? = null,
) : ResponseObject<InteractionConfigurationViewObject>()

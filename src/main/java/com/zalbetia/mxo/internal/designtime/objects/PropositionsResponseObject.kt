/*
 * Serializable response envelope whose data payload is a PropositionsViewObject, alongside status,
 * message and identifier fields.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys absent from the input decode without error.
 */
@Serializable
internal data class PropositionsResponseObject(
    override val status: StatusObject? = null,
    override val messageI18nKey: MessageI18nKeyObject? = null,
    override val messageI18nKeyParams: List<MessageI18nKeyParamObject>? = null,
    override val message: MessageObject? = null,
    override val uuid: UuidObject? = null,
    override val success: SuccessObject? = null,
    override val data: PropositionsViewObject? = null
) : ResponseObject<PropositionsViewObject>()

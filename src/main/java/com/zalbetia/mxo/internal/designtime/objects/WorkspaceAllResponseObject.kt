/*
 * Holds a decoded response envelope whose payload type is WorkspaceAllResponseData, overriding the
 * properties of the generic ResponseObject base.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each one as optional, and input
 * missing a key still decodes with that field left null.
 */
@Serializable
@Suppress("detekt:LongParameterList")
internal data class WorkspaceAllResponseObject(
    override val status: StatusObject? = null,
    override val messageI18nKey: MessageI18nKeyObject? = null,
    override val messageI18nKeyParams: List<MessageI18nKeyParamObject>? = null,
    override val message: MessageObject? = null,
    override val uuid: UuidObject? = null,
    override val success: SuccessObject? = null,
    override val data: WorkspaceAllResponseData? = null,
) : ResponseObject<WorkspaceAllResponseData>()

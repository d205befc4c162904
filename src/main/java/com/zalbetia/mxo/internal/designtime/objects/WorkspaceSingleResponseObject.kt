package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Serializable response object whose data is a list of workspace views.
 */
@Serializable
internal data class WorkspaceSingleResponseObject(
    override val status: StatusObject? = null,
    override val messageI18nKey: MessageI18nKeyObject? = null,
    override val messageI18nKeyParams: List<MessageI18nKeyParamObject>? = null,
    override val message: MessageObject? = null,
    override val uuid: UuidObject? = null,
    override val success: SuccessObject? = null,
    override val data: List<WorkspaceViewObject>? = null,
) : ResponseObject<List<WorkspaceViewObject>>()

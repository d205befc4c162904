/*
 * Defines the serializable response whose data payload is a DataAdapterAttributeViewObject,
 * specializing the generic ResponseObject base.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
internal data class DataAdapterAttributeResponseObject(
    override val status: StatusObject? = null,
    override val messageI18nKey: MessageI18nKeyObject? = null,
    override val messageI18nKeyParams: List<MessageI18nKeyParamObject>? = null,
    override val message: MessageObject? = null,
    override val uuid: UuidObject? = null,
    override val success: SuccessObject? = null,
    override val data: DataAdapterAttributeViewObject? = null,
) : ResponseObject<DataAdapterAttributeViewObject>()

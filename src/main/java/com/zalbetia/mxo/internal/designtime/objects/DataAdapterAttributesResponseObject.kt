package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Data class for the data adapter attributes response object
 */
@Serializable
data class DataAdapterAttributesResponseObject(
    override val status: StatusObject? = null,
    override val messageI18nKey: MessageI18nKeyObject? = null,
    override val messageI18nKeyParams: List<MessageI18nKeyParamObject>? = null,
    override val message: MessageObject? = null,
    override val uuid: UuidObject? = null,
    override val success: SuccessObject? = null,
    override val data: DataAdapterRootAttributeViewObject? = null
) : ResponseObject<DataAdapterRootAttributeViewObject>()

/*
 * Response envelope whose data is a set of optimization point views; all fields default to null,
 * so missing JSON keys still decode.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
internal data class OptimizationPointsResponseObject(
    override val status: StatusObject? = null,
    override val messageI18nKey: MessageI18nKeyObject? = null,
    override val messageI18nKeyParams: List<MessageI18nKeyParamObject>? = null,
    override val message: MessageObject? = null,
    override val uuid: UuidObject? = null,
    override val success: SuccessObject? = null,
    override val data: Set<OptimizationPointViewObject>? = null
) : ResponseObject<Set<OptimizationPointViewObject>>()

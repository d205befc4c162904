/*
 * Declares the common response envelope as a sealed serializable base, so each concrete response
 * fixes the payload type T and supplies all seven fields.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
sealed class ResponseObject<T> {
    abstract val status: StatusObject?
    abstract val messageI18nKey: MessageI18nKeyObject?
    abstract val messageI18nKeyParams: List<MessageI18nKeyParamObject>?
    abstract val message: MessageObject?
    abstract val uuid: UuidObject?
    abstract val success: SuccessObject?
    abstract val data: T?
}

package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.runtime.interaction.objects.BaseResponse

/** Keeps the last answer of each interaction on screen, by its path. */
interface InteractionsRuntimeWebCache {
    fun cacheTrackInteractionResponse(interactionId: String, response: BaseResponse)

    fun getCachedTrackInteractionResponse(interactionId: String): BaseResponse?
}

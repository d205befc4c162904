package com.zalbetia.mxo.internal.runtime.interaction

/** One step of the exchange chain: sends a customer interaction and gives the brand's answer. */
internal interface InteractionExchange {
    suspend fun exchange(data: CustomerInteractionData): BrandInteractionData
}

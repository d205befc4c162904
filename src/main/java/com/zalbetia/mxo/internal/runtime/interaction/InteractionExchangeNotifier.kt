package com.zalbetia.mxo.internal.runtime.interaction

/** An exchange that tells its listeners of each automatic interaction's answer. */
internal interface InteractionExchangeNotifier : InteractionExchange {
    /** Adds [block]; the function returned removes it. */
    fun onBrandInteractionReceived(block: (CustomerInteractionData, BrandInteractionData) -> Unit): () -> Unit
}

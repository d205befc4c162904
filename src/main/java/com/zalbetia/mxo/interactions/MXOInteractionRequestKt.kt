@file:JvmName("MXOInteractionRequestKt")

package com.zalbetia.mxo.interactions

/**
 * Creates a [MXOInteractionRequest] using its builder
 * @param initializer Builder configuration block
 * @return the built [MXOInteractionRequest]
 */
public fun mxoInteractionRequest(initializer: MXOInteractionRequest.Builder.() -> Unit = {}): MXOInteractionRequest {
    // A fresh builder per call; the default empty block yields only the defaults.
    return MXOInteractionRequest.Builder().also(initializer).build()
}

@file:JvmName("MXOResponseCodeRequestKt")

package com.zalbetia.mxo.interactions

/**
 * Creates a [MXOResponseCodeRequest] using its builder
 * @param initializer Builder configuration block
 * @return the built [MXOResponseCodeRequest]
 */
public fun mxoResponseCodeRequest(initializer: MXOResponseCodeRequest.Builder.() -> Unit = {}): MXOResponseCodeRequest {
    // A fresh builder per call; the default empty block yields only the defaults.
    return MXOResponseCodeRequest.Builder().also(initializer).build()
}

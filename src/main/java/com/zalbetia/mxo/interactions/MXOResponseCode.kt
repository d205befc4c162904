package com.zalbetia.mxo.interactions

/**
 * The response code sent with a [MXOResponseCodeRequest].
 */
public data class MXOResponseCode(
    val value: String,
)

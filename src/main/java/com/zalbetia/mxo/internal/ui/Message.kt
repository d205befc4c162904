package com.zalbetia.mxo.internal.ui

/**
 * Message text value class.
 */
@JvmInline
value class Message(val value: String)

package com.zalbetia.mxo.internal.ui

/**
 * Message text value class.
 */
@JvmInline
internal value class Message(val value: String)

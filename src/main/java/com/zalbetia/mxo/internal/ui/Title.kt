package com.zalbetia.mxo.internal.ui

/**
 * Title text value class.
 */
@JvmInline
internal value class Title(val value: String)

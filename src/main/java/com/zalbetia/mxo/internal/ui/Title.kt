package com.zalbetia.mxo.internal.ui

/**
 * Title text value class.
 */
@JvmInline
value class Title(val value: String)

package com.zalbetia.mxo.internal.state.reselect

/**
 * The initial "last arguments" of a multi-input selector. It matches no argument list, so a
 * selector's first call always computes.
 */
internal val ARGS: List<Any?> = emptyList()

/*
 * Opt-out flags, both off by default; @JvmOverloads gives Java callers the default-argument
 * constructors.
 */
package com.zalbetia.mxo.internal.optout

internal data class OptOutConfiguration @JvmOverloads constructor(
    val optOut: Boolean = false,
    val optOutCityCountryDetection: Boolean = false
)

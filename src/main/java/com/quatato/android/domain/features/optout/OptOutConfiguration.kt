/*
 * Holds two opt-out flags; both default to false, so nothing is opted out.
 */
package com.quatato.android.domain.features.optout

data class OptOutConfiguration(
    val optOut: Boolean = false,
    val optOutCityCountryDetection: Boolean = false,
)

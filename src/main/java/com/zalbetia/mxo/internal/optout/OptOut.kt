package com.zalbetia.mxo.internal.optout

/**
 * The stored opt-out settings: the full opt-out and the opt-out of city and country detection.
 */
interface OptOut {
    suspend fun opt(value: Boolean)

    suspend fun isTrue(): Boolean

    suspend fun cityCountry(value: Boolean)

    suspend fun isCityCountryTrue(): Boolean
}

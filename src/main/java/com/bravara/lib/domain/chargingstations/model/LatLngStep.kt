/*
 * Pairs a latitude and longitude as two plain doubles, with no range checks.
 */
package com.bravara.lib.domain.chargingstations.model

import androidx.annotation.Keep

@Keep
data class LatLngStep(
    val lat: Double,
    val lng: Double,
)

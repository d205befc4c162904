/*
 * One latitude and longitude pair held as two plain doubles, with no range checks.
 */
package com.bravara.lib.domain.stations.model

import androidx.annotation.Keep

@Keep
data class LatLngStep(
    val lat: Double,
    val lng: Double
)

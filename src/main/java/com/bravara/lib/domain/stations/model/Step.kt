/*
 * One route step: its start and end points and its polyline.
 */
package com.bravara.lib.domain.stations.model

import androidx.annotation.Keep

@Keep
data class Step(
    val start: LatLngStep,
    val end: LatLngStep,
    val polyline: Poly
)

/*
 * Holds a step's polyline as one string, empty by default.
 */
package com.bravara.lib.domain.stations.model

import androidx.annotation.Keep

@Keep
data class Poly(
    val points: String = ""
)

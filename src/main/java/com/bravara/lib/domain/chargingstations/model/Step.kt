/*
 * Describes one route step by its start point, end point and polyline.
 */
package com.bravara.lib.domain.chargingstations.model

import androidx.annotation.Keep

@Keep
data class Step(val start: LatLngStep, val end: LatLngStep, val polyline: Poly)

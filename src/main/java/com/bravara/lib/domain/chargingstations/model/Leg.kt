package com.bravara.lib.domain.chargingstations.model

import androidx.annotation.Keep

/**
 * Distance and duration are required; steps may be an empty list.
 */
@Keep
data class Leg(
    // Distance of the leg
    val distance: RouteDistance,
    // Duration of the leg
    val duration: RouteDuration,
    val steps: List<Step>
)

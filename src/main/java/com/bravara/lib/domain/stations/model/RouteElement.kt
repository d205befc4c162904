/*
 * One route, made of its ordered list of legs.
 */
package com.bravara.lib.domain.stations.model

import androidx.annotation.Keep

@Keep
data class RouteElement(
    val legs: List<Leg>
)

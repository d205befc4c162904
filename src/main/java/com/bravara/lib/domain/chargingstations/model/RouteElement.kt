/*
 * Represents one route as its ordered list of legs, compared by value.
 */
package com.bravara.lib.domain.chargingstations.model

import androidx.annotation.Keep

@Keep
data class RouteElement(
    val legs: List<Leg>
)

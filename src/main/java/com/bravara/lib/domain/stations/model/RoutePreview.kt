/*
 * Wraps candidate routes; the list defaults to empty when not given.
 */
package com.bravara.lib.domain.stations.model

import androidx.annotation.Keep

@Keep
data class RoutePreview(
    val routes: List<RouteElement> = emptyList()
)

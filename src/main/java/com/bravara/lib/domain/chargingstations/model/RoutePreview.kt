package com.bravara.lib.domain.chargingstations.model

import androidx.annotation.Keep

/**
 * Contains suggested routes.
 *
 * @property routes the list of [RouteElement].
 */
@Keep
data class RoutePreview(
    val routes: List<RouteElement> = listOf()
)

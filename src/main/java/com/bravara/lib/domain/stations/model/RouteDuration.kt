/*
 * Pairs a readable duration label with its integer value.
 */
package com.bravara.lib.domain.stations.model

import androidx.annotation.Keep

@Keep
data class RouteDuration(
    val text: String,
    val value: Int
)

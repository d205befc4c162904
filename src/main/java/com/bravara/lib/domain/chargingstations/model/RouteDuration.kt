/*
 * Holds one route duration as a text string and an integer value.
 */
package com.bravara.lib.domain.chargingstations.model

import androidx.annotation.Keep

@Keep
data class RouteDuration(
    val text: String,
    val value: Int
)

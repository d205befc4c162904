/*
 * Holds one price tier: the per-unit price in cents applying from unitsFrom units.
 */
package com.bravara.lib.data.tariffs.local.model

import androidx.annotation.Keep

@Keep
data class ScaledPriceEntity(
    val unitsFrom: Int,
    val priceInCentsPerUnit: Double
)

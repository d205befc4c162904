/*
 * Holds one locally stored temporary per-kWh price reduction, with its validity dates kept as
 * plain strings.
 */
package com.bravara.lib.data.tariffs.local.model

import androidx.annotation.Keep

@Keep
data class TemporaryPriceReductionEntity(
    val title: String,
    val validFromStartOfDay: String,
    val validUntilEndOfDay: String,
    val originalPriceInCentPerKwh: Double,
    val priceReductionInCentPerKwh: Double,
)

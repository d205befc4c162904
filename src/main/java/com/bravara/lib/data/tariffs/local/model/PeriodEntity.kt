/*
 * Expresses a period as an amount of a given time unit.
 */
package com.bravara.lib.data.tariffs.local.model

import androidx.annotation.Keep

@Keep
data class PeriodEntity(
    val amount: Int,
    val unit: PeriodTimeUnitEntity
)

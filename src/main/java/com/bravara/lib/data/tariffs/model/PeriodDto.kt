/*
 * Holds an amount of time from JSON, counted in the given unit.
 */
package com.bravara.lib.data.tariffs.model

import com.google.gson.annotations.SerializedName

data class PeriodDto(
    @SerializedName("amount") val amount: Int,
    @SerializedName("unit") val unit: PeriodTimeUnitDto
)

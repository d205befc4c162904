/*
 * Gson model of a remote duration, given as an integer amount of a PeriodTimeUnitDto unit.
 */
package com.bravara.lib.data.tariffs.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PeriodDto(
    @SerializedName("amount") val amount: Int,
    @SerializedName("unit") val unit: PeriodTimeUnitDto
)

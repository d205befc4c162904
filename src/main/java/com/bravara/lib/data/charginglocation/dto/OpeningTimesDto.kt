/*
 * Gson model for opening hours, holding a list of regular-hour entries, a round-the-clock flag and
 * a time-zone string.
 */
package com.bravara.lib.data.charginglocation.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class OpeningTimesDto(
    @SerializedName("regularHours")
    val regularHours:List<RegularHoursDto>,
    @SerializedName("twentyFourSeven")
    val twentyFourSeven:Boolean,
    @SerializedName("timeZone")
    val timeZone:String
) : Serializable

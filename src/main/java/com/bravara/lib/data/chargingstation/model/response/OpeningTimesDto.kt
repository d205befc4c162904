/*
 * Describes opening times as regular-hours entries, nullable 24/7 and holiday flags, and the next
 * opening and closing times as strings.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property except nextOpeningTime is mutable, and regularHours defaults to an empty list
 * rather than null.
 */
@Keep
data class OpeningTimesDto(
    @SerializedName("regularHours")
    var regularHours: List<RegularHoursDto> = ArrayList(),
    @SerializedName("twentyFourSeven")
    var twentyFourSeven: Boolean? = null,
    @SerializedName("closedOnHolidays")
    var closedOnHolidays: Boolean? = null,
    @SerializedName("nextOpeningTime")
    val nextOpeningTime: String? = null,
    @SerializedName("nextClosingTime")
    var nextClosingTime: String? = null
) : Serializable

/*
 * Pairs weekday integers with PeriodsDto time periods; both lists are mutable and default to
 * empty.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key is weekDays while the property is weekdays.
 */
@Keep
data class RegularHoursDto(
    @SerializedName("weekDays")
    var weekdays: List<Int> = ArrayList(),
    @SerializedName("periods")
    var periods: List<PeriodsDto> = ArrayList()
) : Serializable

/*
 * Gson model pairing week-day numbers with opening periods; since both lists have defaults, absent
 * JSON keys leave them empty.
 */
package com.bravara.lib.data.charginglocation.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegularHoursDto (

    @SerializedName("weekDays")
    val weekDays:List<Int> = kotlin.collections.ArrayList(),

    @SerializedName("periods")
    val periods:List<PeriodsDto> = kotlin.collections.ArrayList()
) : Serializable

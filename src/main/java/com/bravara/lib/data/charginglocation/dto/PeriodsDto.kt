/*
 * Gson model for one opening period, with begin and end kept as unparsed strings.
 */
package com.bravara.lib.data.charginglocation.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PeriodsDto(

    @SerializedName("begin")
    val begin:String,

    @SerializedName("end")
    val end:String,


) : Serializable

/*
 * Holds one period as nullable begin and end strings, both mutable and null by default.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PeriodsDto(
    @SerializedName("begin")
    var begin: String? = null,
    @SerializedName("end")
    var end: String? = null
) : Serializable

package com.bravara.lib.data.charginglocation.dto.point

import androidx.annotation.Keep

import com.bravara.lib.data.charginglocation.dto.plug.PlugStaticDataDto
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Contains static data about a charging point on the charging location.
 */
@Keep
@Serializable
data class ChargingPointStaticDataDto(
    @SerializedName("id")
    val pointId: Long,
    @SerializedName("evseId")
    val evseId: String,
    @SerializedName("chargingPoleNumber")
    val chargingPoleNumber: Int? = null,
    @SerializedName("plugs")
    val plugs: List<PlugStaticDataDto>,
    @SerializedName("properties")
    val properties: List<String>? = null,
    @SerializedName("authenticationTypes")
    val authenticationMethods: List<String>? = null
) : java.io.Serializable

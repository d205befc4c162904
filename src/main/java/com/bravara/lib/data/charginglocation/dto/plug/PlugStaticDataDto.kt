package com.bravara.lib.data.charginglocation.dto.plug

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Contains static data about a plug at the charging location.
 */
@Serializable
data class PlugStaticDataDto(
    @SerializedName("maxPower")
    val maxPowerInKw: Float?,
    @SerializedName("type")
    val plugType: String
) : java.io.Serializable

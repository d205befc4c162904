package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Charging point information.
 *
 * @SerializedName [id] Charging point id.
 */
@Keep
data class ChargingPointDto(
        @SerializedName("connectors")
        var connectors: List<ChargingConnectorDto> = ArrayList(),
        @SerializedName("evseId")
        var id: String? = null,
        @SerializedName("handicappedAccessible")
        val handicappedAccessible: Boolean? = null,
        @SerializedName("chargingPoleNumber")
        val chargingPoleNumber: Int? = null,
        @SerializedName("state")
        val state: ChargingPointStateDto? = null,
        @SerializedName("chargingPointProperties")
        val chargingPointProperties: ChargingPointPropertiesDto? = null): Serializable

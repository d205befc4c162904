/*
 * Maps one charging point, read from JSON, to the ChargingPoint entity by converting each
 * connector through ChargingConnectorDto.toEntity.
 */
package com.bravara.lib.data.datasource.chargestations.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import entity.ChargingPoint

@Keep
data class ChargingPointDto(
    @SerializedName("connectors") var connectors: List<ChargingConnectorDto> = arrayListOf(),
    @SerializedName("evseId") var id: String? = null,
    @SerializedName("status") var status: String? = null
) : Serializable {
    /**
     * An empty connector list gives an empty entity list; id and status pass through unchanged,
     * null included.
     */
    fun toEntity(): ChargingPoint = ChargingPoint(connectors.map { it.toEntity() }, id, status)
}

/*
 * Describes one charging point as parsed by Gson, with each property bound to the JSON key named
 * in its SerializedName.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops code shrinking from renaming it. pricingInfo reads the "price" key, and any key that
 * is absent keeps its default of false or null.
 */
@Keep
data class ChargingPointInfoDto(
    @SerializedName("evseId") val evseId: String? = null,
    @SerializedName("isOccupiedByUser") val isOccupiedByUser: Boolean = false,
    @SerializedName("price") val pricingInfo: PricingInfoDto? = null,
    @SerializedName("supportHotLine") val supportHotLine: String? = null,
    @SerializedName("chargePointType") val chargePointType: String? = null,
    @SerializedName("isAutoChargeSupported") val isAutoChargeSupported: Boolean? = null,
    @SerializedName("isMobilityPlusSupported") val isMobilityPlusSupported: Boolean? = null,
    @SerializedName("isRemoteStartSupported") val isRemoteStartSupported: Boolean? = null
) : Serializable

package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Contains [activeChargingSessions] as list of [ChargingSessionDto].
 */
@Keep
data class GardaTraDto(
        @SerializedName("activeChargingSessions")
        val activeChargingSessions: List<ChargingSessionDto>) : Serializable

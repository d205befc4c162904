package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The properties of the charging location.
 *
 * @SerializedName [lighting] Information whether the charging location has lighting.
 * @SerializedName [trailerParking] Information whether trailer parking is available at the charging location.
 * @SerializedName [barrierReduced] Information whether the charging location is barrier-reduced.
 * @SerializedName [greenEnergy] Information whether the charging location uses green energy.
 * @SerializedName [wifi] Information whether the charging location has Wifi.
 * @SerializedName [videoSurveillance] Information whether the charging location has video surveillance.
 * @SerializedName [miniMarket] Information whether the charging location has a grocery store.
 * @SerializedName [seats] Information whether the charging location has seats.
 * @SerializedName [toilets] Information whether the charging location has toilets.
 * @SerializedName [roofedArea] Information whether the charging location has a roofed area.
 */
@Keep
data class ChargingLocationPropertiesDto(
        @SerializedName("roofedArea")
        val roofedArea: Boolean? = null,
        @SerializedName("toilets")
        val toilets: Boolean? = null,
        @SerializedName("seats")
        val seats: Boolean? = null,
        @SerializedName("miniMarket")
        val miniMarket: Boolean? = null,
        @SerializedName("videoSurveillance")
        val videoSurveillance: Boolean? = null,
        @SerializedName("wifi")
        val wifi: Boolean? = null,
        @SerializedName("greenEnergy")
        val greenEnergy: Boolean? = null,
        @SerializedName("barrierReduced")
        val barrierReduced: Boolean? = null,
        @SerializedName("trailerParking")
        val trailerParking: Boolean? = null,
        @SerializedName("lighting")
        val lighting: Boolean? = null) : Serializable

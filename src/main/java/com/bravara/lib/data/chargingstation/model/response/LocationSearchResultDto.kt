/*
 * Holds a location search response as two nullable lists, clusters and pins, either of which may
 * be absent.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class LocationSearchResultDto(
    @SerializedName("clusters")
    val clusters: List<LocationClusterDto>?,
    @SerializedName("pins")
    val pins: List<LocationPinDto>?
) : Serializable

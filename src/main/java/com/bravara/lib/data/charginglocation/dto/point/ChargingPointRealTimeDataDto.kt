/*
 * Holds a charging point's live state from JSON, where Gson maps "state" to availability and both
 * it and updatedAt may be null.
 */
package com.bravara.lib.data.charginglocation.dto.point

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * Keep stops code shrinking from renaming or removing these fields, which Gson finds by
 * reflection.
 */
@Keep
data class ChargingPointRealTimeDataDto(
    @SerializedName("pointId")
    val pointId: Long,
    @SerializedName("state")
    val availability: String?,
    @SerializedName("updatedAt")
    val updatedAt: Date?
) : Serializable
